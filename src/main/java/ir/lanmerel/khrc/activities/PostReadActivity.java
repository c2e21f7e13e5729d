/*
 * Shows one post in a WebView with its title, category, image, audio button and question list. The
 * post comes either from objects passed in the intent or, in page mode, from getPostDetails
 * fetched by id. onCreate settles the current post and its index, then either switches to page
 * mode and requests the page, or wires the post buttons and calls showPost. showPost redraws
 * everything for postItem and requests its comments, and the prev and next buttons reuse it
 * through showAt. Network answers arrive in onResponseReceived, keyed by request id, and time on
 * screen is added up between onResume and onPause.
 */
package ir.lanmerel.khrc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.adapters.CommentsAdapter;
import ir.lanmerel.khrc.api.RequestListener;
import ir.lanmerel.khrc.api.RequestManager;
import ir.lanmerel.khrc.database.FavouriteDbController;
import ir.lanmerel.khrc.databinding.ActivityPostDetailsBinding;
import ir.lanmerel.khrc.models.CommentsAndReplies;
import ir.lanmerel.khrc.models.PostItem;
import ir.lanmerel.khrc.utils.AppConstant;
import ir.lanmerel.khrc.utils.AppConstants;
import ir.lanmerel.khrc.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Reader of a cached post (extra "model", or "posts"/"list" with "index") or of a page fetched
 * by its "post_id" when "ispage" is true. Pages have no questions, bookmark, done or prev/next.
 */
public class PostReadActivity extends FullAppCompatActivity implements RequestListener {

    private ActivityPostDetailsBinding binding;
    private RequestManager requestManager;
    private FavouriteDbController favouriteDbController;
    private ArrayList<PostItem> postItems;
    private PostItem postItem;
    /**
     * -1 means the post has no place in a list, which keeps prev and next hidden.
     */
    private int index = -1;
    /**
     * The id used for page, comment and question requests. showPost replaces it with the id of the
     * post on screen.
     */
    private String postId;
    /**
     * Also forced true when no post object could be found. The menu and error handlers check it.
     */
    private boolean isPage;
    /**
     * Shared with commentsAdapter and refilled in place.
     */
    private ArrayList<CommentsAndReplies> commentsItems = new ArrayList<>();
    private CommentsAdapter commentsAdapter;
    /**
     * elapsedRealtime at the last onResume. This clock keeps counting through sleep and ignores
     * changes to the wall clock.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPostDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This screen is the listener, so every answer comes back to onResponseReceived or
        // onErrorReceived.
        requestManager = new RequestManager(this);
        favouriteDbController = new FavouriteDbController(currentActivity);

        Intent intent = getIntent();
        postId = intent.getStringExtra("post_id");
        isPage = intent.getBooleanExtra("ispage", false);
        postItem = intent.getParcelableExtra("model");
        // "posts" is checked first, then "list", the key FavoritesActivity sends.
        postItems = (ArrayList<PostItem>) intent.getSerializableExtra("posts");
        if (postItems == null)
            postItems = (ArrayList<PostItem>) intent.getSerializableExtra("list");
        index = intent.getIntExtra("index", -1);

        if (postItems != null) {
            // With only a list and a valid index, the post is taken from the list; for example,
            // index 2 in a list of 5 gives the third post. An index out of range leaves postItem
            // null, which leads to page mode below.
            if (postItem == null && index >= 0 && index < postItems.size()) {
                postItem = postItems.get(index);
            } else if (postItem != null) {
                // The list holds other copies of the model, so it is found by its id.
                index = -1;
                // The loop has no break, so if several entries share the id the last one wins.
                // With no match, index stays -1.
                for (int i = 0; i < postItems.size(); i++) {
                    if (postItems.get(i).getID().equals(postItem.getID()))
                        index = i;
                }
            }
        }

        String title = intent.getStringExtra("title");
        // A missing title extra gives an empty toolbar title.
        Utilities.setupCustomActivtyCloseToolbar(Utilities.setToolbar(this, title == null ? "" : title));

        setupWebView();
        // The layout is already set, so initLoader can find the loading view before showLoader
        // uses it.
        initLoader();

        commentsAdapter = new CommentsAdapter(currentActivity, commentsItems);
        commentsAdapter.setHideReply(true);
        binding.lytCommentList.rvComments.setAdapter(commentsAdapter);

        // Without a post object there is nothing to bookmark, mark or step through, so those
        // controls are hidden and the content is fetched by postId.
        if (isPage || postItem == null) {
            isPage = true;
            binding.lytCommentList.getRoot().setVisibility(View.GONE);
            binding.fabNewComment.setVisibility(View.GONE);
            binding.buttonDone.setVisibility(View.GONE);
            binding.prev.setVisibility(View.GONE);
            binding.next.setVisibility(View.GONE);
            binding.lytPostDetails.category.setVisibility(View.GONE);
            // This may be null; the server's title fills it later when no title extra was sent.
            binding.lytPostDetails.titleText.setText(title);
            showLoader();
            requestManager.getPostDetails(postId);
            // Returning here leaves the post buttons without listeners in page mode.
            return;
        }

        // showPost shows each button only when that neighbour exists, so index - 1 and index + 1
        // stay inside the list.
        binding.prev.setOnClickListener(v -> showAt(index - 1));
        binding.next.setOnClickListener(v -> showAt(index + 1));
        binding.buttonDone.setOnClickListener(v -> {
            // The read flag is stored locally under read-<id> as well as sent to the server.
            // RESULT_OK tells a caller that started this screen for a result that a post was
            // marked.
            appPreference.setBoolean("read-" + postItem.getID(), true);
            requestManager.setRead(appPreference.getUserId(), postItem.getID());
            setResult(RESULT_OK);
            Toast.makeText(currentActivity, "این مطلب خوانده شد", Toast.LENGTH_SHORT).show();
        });
        binding.lytPostDetails.audioButton.setOnClickListener(v -> {
            Intent video = new Intent(currentActivity, VideoPlayActivity.class);
            // The audio link is played in VideoPlayActivity under the "link" extra.
            video.putExtra("link", postItem.getAudioLink());
            startActivity(video);
        });
        binding.fabNewComment.setOnClickListener(v -> newComment());
        showPost();
    }

    private void setupWebView() {
        WebSettings settings = binding.lytPostDetails.webView.getSettings();
        settings.setSupportZoom(appPreference.isZoomEnabled());
        settings.setBuiltInZoomControls(appPreference.isZoomEnabled());
        // Pinch zoom follows the preference, but the on-screen zoom buttons stay hidden.
        settings.setDisplayZoomControls(false);
        // CookieManager is process-wide, so this setting reaches every WebView in the app.
        CookieManager.getInstance().setAcceptCookie(appPreference.isCookieEnabled());
    }

    /**
     * pref_font_size is a size in px, pref_font_name a file in assets/fonts and pref_background
     * "0" for light or "1" for dark.
     */
    private void showContent(String content) {
        // Any value other than "1", null included, gives the light colours.
        boolean dark = "1".equals(appPreference.getBackground());
        String style = "<style>@font-face{font-family:custom;src:url('fonts/" + appPreference.getFontName() + "');}"
                + "body{font-family:custom;font-size:" + appPreference.getTextSize() + "px;direction:rtl;"
                + "background-color:" + (dark ? "#212121" : "#ffffff") + ";color:" + (dark ? "#eeeeee" : "#212121") + ";}</style>";
        // This style follows CSS_PROPERTIES, so where both set a property at equal specificity,
        // the user's settings win. Null content shows only the styles.
        binding.lytPostDetails.webView.loadDataWithBaseURL("file:///android_asset/",
                AppConstant.CSS_PROPERTIES + style + (content == null ? "" : content), "text/html", "UTF-8", null);
    }

    private void showImage(String image) {
        // A null or empty image shows the placeholder and never reaches Glide.
        if (image != null && !image.isEmpty())
            Glide.with(currentActivity).applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.image_holder))
                    .load(image).into(binding.postImg);
        else binding.postImg.setImageResource(R.drawable.image_holder);
    }

    /**
     * Moves to the post at this place in the list, unless it is locked for this user.
     */
    private void showAt(int position) {
        // The lock check runs before index changes, so a locked neighbour leaves the current post
        // on screen.
        if (showPremiumLock(postItems.get(position)))
            return;
        index = position;
        postItem = postItems.get(index);
        showPost();
    }

    private void showPost() {
        // postId follows the post on screen, so new questions and comment fetches go to it.
        postId = postItem.getID();
        getSupportActionBar().setTitle(postItem.getTitle());
        binding.lytPostDetails.titleText.setText(postItem.getTitle());
        binding.lytPostDetails.category.setText(postItem.getCategory());
        showImage(postItem.getImage());
        showContent(postItem.getPostContent());

        String audio = postItem.getAudioLink();
        binding.lytPostDetails.audioButton.setVisibility(audio != null && !audio.trim().isEmpty() ? View.VISIBLE : View.GONE);

        // Each end of the list hides its button; without a list both stay hidden.
        binding.prev.setVisibility(postItems != null && index > 0 ? View.VISIBLE : View.GONE);
        // With a list of 5, index 0 hides prev and index 4 hides next, because 4 < 5 - 1 is false.
        binding.next.setVisibility(postItems != null && index >= 0 && index < postItems.size() - 1 ? View.VISIBLE : View.GONE);
        // Each new post starts scrolled to the top.
        binding.nestedScrollView.scrollTo(0, 0);
        // Rebuilding the menu gives the bookmark item the title that matches the new post.
        invalidateOptionsMenu();

        // The old post's questions are cleared before the fetch, so they don't show while the new
        // ones load.
        commentsItems.clear();
        commentsAdapter.notifyDataSetChanged();
        binding.lytCommentList.commentCount.setText("0");
        requestManager.getComments(postId, AppConstant.MAX_VALUE);
    }

    private void newComment() {
        final EditText editText = new EditText(currentActivity);
        editText.setHint("سوال خود را بنویسید");
        final AlertDialog dialog = new AlertDialog.Builder(currentActivity)
                .setTitle("پرسش جدید")
                .setView(editText)
                .setPositiveButton("ارسال", null)
                .setNegativeButton("انصراف", null)
                .create();
        dialog.show();
        // Set after show so that an empty text keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Trimmed, so text of only spaces counts as empty.
            String content = editText.getText().toString().trim();
            if (content.isEmpty()) {
                editText.requestFocus();
                editText.setError("متن سوال را وارد کنید!");
                return;
            }
            dialog.cancel();
            // The question is sent under the user's stored id and name, for the post now on
            // screen.
            requestManager.sendComment(appPreference.getUserId(), postId,
                    appPreference.getString(AppConstants.SP_KEY_USER_NAME), content, 0);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Page mode has no menu of its own.
        if (isPage)
            return super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_post, menu);
        // The item's title says whether the post is already bookmarked.
        menu.findItem(R.id.action_bookmark).setTitle(favouriteDbController.isFav(postItem.getID()) ? "حذف نشان" : "نشان کردن");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_bookmark) {
            // Each tap toggles the bookmark: a bookmarked post is deleted, anything else is
            // inserted. The title and toast follow the new state.
            if (favouriteDbController.isFav(postItem.getID())) {
                favouriteDbController.deleteFav(postItem.getID());
                item.setTitle("نشان کردن");
                Toast.makeText(currentActivity, "از نشان شده ها حذف شد", Toast.LENGTH_SHORT).show();
            } else {
                // The post's fields are stored so FavoritesActivity can rebuild it from getAllData
                // without the network.
                favouriteDbController.insertData(postItem.getID(), postItem.getImage(), postItem.getTitle(),
                        postItem.getOldDate(), postItem.getCategory(), postItem.getPostContent(),
                        postItem.isPremium(), postItem.getCatId());
                item.setTitle("حذف نشان");
                Toast.makeText(currentActivity, "به نشان شده ها افزوده شد", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The open time adds up under "time-activities.PostReadActivity", which getTimes reads.
        appPreference.setTime("time-" + getLocalClassName(), SystemClock.elapsedRealtime() - startTime);
        // Only a finishing screen sends the totals, so a pause for another screen just adds to the
        // stored time.
        if (isFinishing())
            requestManager.sendUsageTime(appPreference.getUserId(), appPreference.getTimes());
    }

    @Override
    public void onResponseReceived(RequestManager.REQUEST_ID request_id, Response response) {
        try {
            if (request_id == RequestManager.REQUEST_ID.GET_POST_DETAILS) {
                hideLoader();
                JSONObject obj = new JSONObject(response.body().toString());
                // An answer without content shows the no-data view and leaves the page empty.
                if (!obj.has("content")) {
                    binding.include2.noDataView.setVisibility(View.VISIBLE);
                    return;
                }
                // The server's title is used only when the intent brought none.
                if (getIntent().getStringExtra("title") == null)
                    binding.lytPostDetails.titleText.setText(obj.optString("title"));
                showImage(obj.optString("image"));
                showContent(obj.getString("content"));
            } else if (request_id == RequestManager.REQUEST_ID.GET_COMMENTS) {
                // This body is already a typed list, unlike the other answers, which are parsed
                // from JSON text.
                List<CommentsAndReplies> items = (List<CommentsAndReplies>) response.body();
                commentsItems.clear();
                commentsItems.addAll(items);
                commentsAdapter.notifyDataSetChanged();
                binding.lytCommentList.commentCount.setText(String.valueOf(commentsItems.size()));
            } else if (request_id == RequestManager.REQUEST_ID.SEND_COMMENT) {
                JSONObject obj = new JSONObject(response.body().toString());
                if (obj.has("message"))
                    Toast.makeText(currentActivity, obj.getString("message"), Toast.LENGTH_SHORT).show();
                // Comments are fetched again after sending, so the list reflects the server's
                // answer.
                requestManager.getComments(postId, AppConstant.MAX_VALUE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A broken page answer shows the no-data view. Broken comment or send answers are only
            // logged.
            if (request_id == RequestManager.REQUEST_ID.GET_POST_DETAILS)
                binding.include2.noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorReceived(Throwable throwable) {
        // A finishing screen skips all view updates.
        if (isFinishing())
            return;
        hideLoader();
        // A page has nothing else to show, so it gets the no-data view. A post keeps its content
        // and only shows a toast.
        if (isPage)
            binding.include2.noDataView.setVisibility(View.VISIBLE);
        else
            Toast.makeText(currentActivity, "خطا در اتصال به شبکه، لطفا در زمانی دیگر مجددا تلاش کنید.", Toast.LENGTH_SHORT).show();
    }
}
