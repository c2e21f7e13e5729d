/*
 * Lists the signed-in user's questions. onCreate requests them from RequestManager by user id when
 * the device is online, and each swipe to refresh requests them again. Replies arrive in
 * onResponseReceived, which replaces the list shared with CommentsAdapter and switches between the
 * progress, list and no-data views; onErrorReceived stops the spinners and shows the no-data view.
 */
package ir.lanmerel.khrc.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.lanmerel.khrc.adapters.CommentsAdapter;
import ir.lanmerel.khrc.api.RequestListener;
import ir.lanmerel.khrc.api.RequestManager;
import ir.lanmerel.khrc.databinding.ActivityRecyclerBinding;
import ir.lanmerel.khrc.models.CommentsAndReplies;
import ir.lanmerel.khrc.utils.AppPreference;
import ir.lanmerel.khrc.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * User's questions page
 */
public class MyQuestionsActivity extends FullAppCompatActivity implements
        RequestListener<List<CommentsAndReplies>>, SwipeRefreshLayout.OnRefreshListener {
    private AppPreference appPreference;
    private ActivityRecyclerBinding binding;
    /**
     * Passed to the adapter, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<CommentsAndReplies> commentsItems = new ArrayList<>();
    private CommentsAdapter commentsAdapter;
    private RequestManager requestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        requestManager = new RequestManager(this);
        appPreference = AppPreference.getInstance(currentActivity);
        Utilities.setupCustomActivtyToolbar(Utilities.setToolbar(MyQuestionsActivity.this, "سوالات من"));

        // Offline, no request is sent and the no-data view shows at once; a later swipe still
        // sends a request.
        if (Utilities.isOnline(currentActivity)) {
            requestManager.get_my_comments(appPreference.getUserId());
        } else {
            binding.progress.setVisibility(View.GONE);
            binding.noDataView.setVisibility(View.VISIBLE);
        }
        binding.swiprRefresh.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(currentActivity));
        commentsAdapter = new CommentsAdapter(currentActivity, commentsItems);
        commentsAdapter.setHideReply(true);
        binding.recyclerView.setAdapter(commentsAdapter);
    }

    @Override
    public <T> void onResponseReceived(RequestManager.REQUEST_ID request_id, Response<T> response) {
        try {
            // Stopped first so the refresh spinner ends even when the body cannot be read.
            binding.swiprRefresh.setRefreshing(false);
            // A null body makes the copy throw. The catch then leaves the rows, progress and
            // no-data views as they were.
            List<CommentsAndReplies> items = new ArrayList<>((List<CommentsAndReplies>) response.body());
            // Fetched items replace the rows already shown, so a refresh lists each question once.
            commentsItems.clear();
            commentsItems.addAll(items);
            commentsAdapter.notifyDataSetChanged();
            binding.progress.setVisibility(View.GONE);
            // An empty reply leaves an empty list with the no-data view shown.
            binding.noDataView.setVisibility(commentsItems.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onErrorReceived(Throwable error) {
        binding.swiprRefresh.setRefreshing(false);
        // Rows from an earlier load stay in the adapter while the no-data view is shown.
        binding.progress.setVisibility(View.GONE);
        binding.noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // No connectivity check here; the result arrives through one of the callbacks above.
        requestManager.get_my_comments(appPreference.getUserId());
    }
}
