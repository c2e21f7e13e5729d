/*
 * Robolectric tests of the list of the user's own questions. Each test logs in as user 2 and
 * builds the activity, which posts user_id to get-my-comments and fills a recycler view with each
 * question followed by its replies. Pull-to-refresh is simulated by setting the spinner and
 * calling onRefresh directly. Failure, an empty reply and no network are checked through the
 * progress and no-data views.
 */
package ir.lanmerel.khrc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyQuestionsActivityTest extends AppTestCase {

    /**
     * One question with one reply, which the list shows as two rows: the question at position 0
     * and the reply at 1.
     */
    private static final String QUESTIONS = "[{\"id\":\"1\",\"author_name\":\"علی\",\"content\":\"سرفه؟\",\"date\":\"2024-01-18 08:30:00\","
            + "\"replies\":[{\"id\":\"2\",\"author_name\":\"دکتر\",\"content\":\"بله\",\"date\":\"2024-01-18 12:00:00\"}]}]";

    private static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsFetchedQuestionsWithTheirReplies() throws Exception {
        logIn("2", "علی", "subscriber");
        // Queued twice: once for the initial load and once for the refresh below.
        enqueue(QUESTIONS);
        enqueue(QUESTIONS);
        MyQuestionsActivity a = Robolectric.buildActivity(MyQuestionsActivity.class).setup().get();
        RecordedRequest r = takeRequest();
        assertTrue(r.getPath().endsWith("do=get-my-comments"));
        assertEquals("user_id=2", r.getBody().readUtf8());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        until(() -> rv.getAdapter().getItemCount() == 2);
        // A manual measure and a 1000 by 3000 layout give both rows view holders; without it
        // findViewHolderForAdapterPosition could return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        assertEquals("سرفه؟", rowText(rv, 0, R.id.comnt_details));
        // The question row shows the reply count and hides its reply_text view.
        assertEquals("1 پاسخ", rowText(rv, 0, R.id.reply_count));
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reply_text).getVisibility());
        assertEquals("بله", rowText(rv, 1, R.id.comnt_details));
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.noDataView).getVisibility());

        // pull to refresh shows the fetched list again, once
        SwipeRefreshLayout swipe = a.findViewById(R.id.swiprRefresh);
        // Setting the spinner first mimics the swipe gesture, since onRefresh is called by hand.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
        until(() -> !swipe.isRefreshing());
        // Still two rows after the refresh, so the fetched list replaces the old one rather than
        // being appended.
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void failedLoadOrRefreshStopsTheSpinners() throws Exception {
        logIn("2", "علی", "subscriber");
        // With the server down the load fails, showing the no-data view with the progress view
        // gone; a refresh must also stop its spinner.
        server.shutdown();
        MyQuestionsActivity a = Robolectric.buildActivity(MyQuestionsActivity.class).setup().get();
        until(() -> a.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());

        SwipeRefreshLayout swipe = a.findViewById(R.id.swiprRefresh);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
        until(() -> !swipe.isRefreshing());
    }

    @Test
    public void noQuestionsOrOfflineShowTheNoDataView() throws Exception {
        logIn("2", "علی", "subscriber");
        // An empty array shows the no-data view.
        enqueue("[]");
        MyQuestionsActivity empty = Robolectric.buildActivity(MyQuestionsActivity.class).setup().get();
        until(() -> empty.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the activity shows the no-data view at once without a request; after idle the
        // count is still the one request from the first activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyQuestionsActivity offline = Robolectric.buildActivity(MyQuestionsActivity.class).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.noDataView).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.progress).getVisibility());
        idle();
        assertEquals(1, server.getRequestCount());
    }
}
