/*
 * Robolectric tests of the post reader. open logs in, queues an empty comment list, starts the
 * reader with post_id, model and an optional post list, and consumes the comment request it
 * expects, so later takeRequest calls see the next requests. html returns the markup last loaded
 * into the WebView. openPage starts the page mode, which fetches a post by id and hides the
 * comment, done and next controls. Tests cover moving through a list, the premium lock, read
 * marks, bookmarks, asking a question and reporting reading time.
 */
package ir.lanmerel.khrc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.database.FavouriteDbController;
import ir.lanmerel.khrc.models.PostItem;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PostReadActivityTest extends AppTestCase {

    /**
     * Every test post is in course 5, not premium, with a fixed date and an optional audio link.
     */
    private static PostItem post(String id, String audio) {
        return new PostItem(id, "title " + id, "2024-01-10 09:00:00", "", "تنفس", "<p>body " + id + "</p>",
                false, 5, audio, "00:01");
    }

    /** The reader as Courses opens a post: post_id and model, and for course 5 the list. */
    private ActivityController<PostReadActivity> open(PostItem model, ArrayList<PostItem> list) throws Exception {
        logIn("2", "علی احمدی", "subscriber");
        enqueue("[]");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PostReadActivity.class);
        i.putExtra("post_id", model.getID());
        i.putExtra("model", model);
        if (list != null)
            i.putExtra("posts", list);
        ActivityController<PostReadActivity> c = Robolectric.buildActivity(PostReadActivity.class, i).setup();
        assertTrue(takeRequest().getPath().contains("do=get-comments&post_id=" + model.getID()));
        return c;
    }

    private static String html(PostReadActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void postOpensWithTitleAndBodyAndNextMovesOn() throws Exception {
        PostItem first = post("111", "http://127.0.0.1/a.wav");
        // First of a two-post list, so prev is hidden and the body is wrapped with a 16px font
        // size.
        PostReadActivity a = open(first, new ArrayList<>(Arrays.asList(first, post("112", null)))).get();
        assertEquals("title 111", text(a, R.id.title_text));
        assertTrue(html(a).contains("<p>body 111</p>"));
        assertTrue(html(a).contains("font-size:16px"));
        assertEquals(View.GONE, a.findViewById(R.id.prev).getVisibility());

        // The audio button opens the video player with the post's audio link as "link".
        a.findViewById(R.id.audioButton).performClick();
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a.wav", video.getStringExtra("link"));

        // Moving on fetches the next post's comments, so a reply is queued; on the last post next
        // is hidden, prev shown, and audio hidden because post 112 has no link.
        enqueue("[]");
        a.findViewById(R.id.next).performClick();
        assertTrue(takeRequest().getPath().contains("post_id=112"));
        assertEquals("title 112", text(a, R.id.title_text));
        assertTrue(html(a).contains("<p>body 112</p>"));
        assertEquals(View.GONE, a.findViewById(R.id.next).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.prev).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.audioButton).getVisibility());
    }

    @Test
    public void nextToPremiumPostShowsTheLockUntilPaid() throws Exception {
        PostItem locked = post("112", null);
        // Next to a premium post shows the lock dialog and leaves the current title; its positive
        // button opens checkout.
        locked.setPremium(true);
        PostReadActivity a = open(post("111", null), new ArrayList<>(Arrays.asList(post("111", null), locked))).get();
        a.findViewById(R.id.next).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("title 111", text(a, R.id.title_text));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CheckoutActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // IS_PREMIUM is a static field on MainActivity; once true the same next press opens post
        // 112.
        MainActivity.IS_PREMIUM = true;
        enqueue("[]");
        a.findViewById(R.id.next).performClick();
        assertEquals("title 112", text(a, R.id.title_text));
    }

    @Test
    public void doneStoresReadMarkAndSendsSetRead() throws Exception {
        // Without a list next is hidden.
        PostReadActivity a = open(post("111", null), null).get();
        assertEquals(View.GONE, a.findViewById(R.id.next).getVisibility());
        enqueue("{\"status\":true}");
        // Done stores read-111 locally and posts user and post id to set-read.
        a.findViewById(R.id.button_done).performClick();
        assertTrue(prefs().getBoolean("read-111", false));
        RecordedRequest r = takeRequest();
        assertTrue(r.getPath().endsWith("do=set-read"));
        assertEquals("user_id=2&post_id=111", r.getBody().readUtf8());
    }

    @Test
    public void pageIsFetchedByIdWithoutQuestions() throws Exception {
        // Two replies queued: the page for id 2, then a status-false reply for the "terms" page.
        enqueue("{\"status\":true,\"title\":\"x\",\"content\":\"<p>about us</p>\"}");
        enqueue("{\"status\":false,\"message\":\"یافت نشد\"}");
        PostReadActivity a = openPage("2", "درباره ی ما");
        assertTrue(takeRequest().getPath().endsWith("do=get-post-details&post_id=2"));
        until(() -> shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null);
        assertTrue(html(a).contains("<p>about us</p>"));
        assertEquals("درباره ی ما", text(a, R.id.title_text));
        for (int id : new int[]{R.id.fab_new_comment, R.id.button_done, R.id.lyt_comment_list, R.id.next})
            assertEquals(View.GONE, a.findViewById(id).getVisibility());

        PostReadActivity missing = openPage("terms", null);
        assertTrue(takeRequest().getPath().endsWith("post_id=terms"));
        until(() -> missing.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
        // Two requests in total: page mode makes one detail request per page and no comment
        // request.
        assertEquals(2, server.getRequestCount());
    }

    private PostReadActivity openPage(String id, String title) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PostReadActivity.class);
        // No login and no queued reply, unlike open, because page mode fetches only the post
        // details.
        i.putExtra("ispage", true);
        i.putExtra("title", title);
        i.putExtra("post_id", id);
        return Robolectric.buildActivity(PostReadActivity.class, i).setup().get();
    }

    @Test
    public void emptyQuestionIsRefusedAndFilledOneIsPosted() throws Exception {
        PostReadActivity a = open(post("101", null), null).get();
        a.findViewById(R.id.fab_new_comment).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = find(dialog.getWindow().getDecorView(), EditText.class);
        // With an empty field the positive button sets an error and the dialog stays open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(field.getError());

        enqueue("{\"status\":true,\"message\":\"سوال شما ثبت شد\"}");
        enqueue("[{\"id\":\"5\",\"author_name\":\"علی\",\"content\":\"سوال؟\",\"date\":\"2024-01-18 08:30:00\","
                + "\"replies\":[{\"id\":\"6\",\"author_name\":\"دکتر\",\"content\":\"پاسخ\",\"date\":\"2024-01-18 09:00:00\"}]}]");
        field.setText("سوال؟");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        String sent = takeRequest().getBody().readUtf8();
        assertTrue(sent, sent.startsWith("user_id=2&post_id=101&author_name="));
        assertTrue(sent.contains("&comment_parent=0"));
        // Third request: initial comments, the posted question, then a comment reload after
        // success.
        until(() -> server.getRequestCount() == 3);
        assertTrue(takeRequest().getPath().contains("get-comments&post_id=101"));
        // The count reads 1 although the thread has a reply, so it counts questions only.
        until(() -> "1".equals(text(a, R.id.comment_count)));
        assertEquals("سوال شما ثبت شد", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search returning the first view of the given type, or null when none exists.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v))
            return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void bookmarkOnThenOff() throws Exception {
        PostReadActivity a = open(post("111", null), null).get();
        FavouriteDbController favourites = new FavouriteDbController(a);
        // Each click toggles the bookmark, adding the post with its title to the favourites
        // database and then removing it.
        shadowOf(a).clickMenuItem(R.id.action_bookmark);
        assertTrue(favourites.isFav("111"));
        assertEquals("title 111", favourites.getAllData().get(0).getTitle());
        shadowOf(a).clickMenuItem(R.id.action_bookmark);
        assertFalse(favourites.isFav("111"));
    }

    @Test
    public void readingTimeAddsUpAndIsSentOnClose() throws Exception {
        ActivityController<PostReadActivity> c = open(post("111", null), null);
        // 2 s, a pause and resume, then 3 s add up to about 5000 ms; nothing is sent while the
        // reader is open, so only the comment request exists so far.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idle();
        assertEquals(1, server.getRequestCount());
        enqueue("{\"status\":true}");
        // On finish and destroy the total is stored through getTimes and posted to SendUsageTime;
        // the check allows up to 5500 ms for looper timing.
        c.get().finish();
        c.pause().stop().destroy();
        long total = Long.parseLong(prefs().getTimes());
        assertTrue(total + " ms", total >= 5000 && total < 5500);
        RecordedRequest r = takeRequest();
        assertTrue(r.getPath().endsWith("do=SendUsageTime"));
        assertEquals("user_id=2&data=" + total, r.getBody().readUtf8());
    }
}
