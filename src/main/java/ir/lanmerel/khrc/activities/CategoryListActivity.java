/*
 * Shows the cached posts of one category in a vertical list and opens the reader for a tapped
 * post. onCreate reads the category id from the launching Intent, fills postItems from
 * CacheDbController and builds PostsAdapter on that same list. Posts appended later in
 * onResponseReceived appear after notifyDataSetChanged. A tapped post starts PostReadActivity for
 * result with request code 1616, and onActivityResult redraws the rows when that code returns. The
 * empty-state view is set from postItems after each fill.
 */
package ir.lanmerel.khrc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.adapters.PostsAdapter;
import ir.lanmerel.khrc.api.RequestListener;
import ir.lanmerel.khrc.api.RequestManager;
import ir.lanmerel.khrc.database.CacheDbController;
import ir.lanmerel.khrc.models.PostItem;
import ir.lanmerel.khrc.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class CategoryListActivity extends FullAppCompatActivity implements RequestListener<List<PostItem>> {

    private RecyclerView recyclerView;
    private PostsAdapter adapter;
    private CacheDbController dbController;
    /**
     * The adapter is built on this list and told to refresh after each addAll, so it must stay the
     * same instance.
     */
    private ArrayList<PostItem> postItems = new ArrayList<>();
    private int page = 1;
    private String catId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        dbController = new CacheDbController(CategoryListActivity.this);

        // getExtras() is used directly, so the launching Intent must carry extras with an "id"
        // string; it selects the cached rows for this category.
        catId = getIntent().getExtras().getString("id");
        // Passed through to the adapter unchanged; 0 when the extra is absent.
        int index = getIntent().getIntExtra("index", 0);
        postItems.addAll(dbController.getAllData(catId));
        Log.d("hdb", "is?" + postItems.size());
        recyclerView = findViewById(R.id.recyclerView);

        adapter = new PostsAdapter(this, index, postItems) {
            @Override
            public void OnPostClicked(PostItem item) {
                Intent intent = new Intent(currentActivity, PostReadActivity.class);
                intent.putExtra("post_id", item.getID());
                // The reader receives the whole list plus the tapped post's position; indexOf
                // returns the first equal entry, so a duplicate post maps to its first position.
                intent.putExtra("list", postItems);
                 intent.putExtra("index", postItems.indexOf(item));
                // 1616 is the code onActivityResult checks before refreshing.
                startActivityForResult(intent, 1616);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        Utilities.setupCustomActivtyToolbar(Utilities.setToolbar(this, getIntent().getExtras().getString("title")));

        initLoader();
        showLoader();
        hideLoader();
        // The empty-state view shows only when the cache held no posts for this category.
        findViewById(R.id.noDataView).setVisibility(postItems.isEmpty() ? View.VISIBLE : View.GONE);
    }



    @Override
    public <T> void onResponseReceived(RequestManager.REQUEST_ID request_id, Response<T> response) {
        // New posts are appended after the cached ones rather than replacing them, then the list
        // is redrawn.
        postItems.addAll((List<PostItem>) response.body());
        adapter.notifyDataSetChanged();
        hideLoader();
        findViewById(R.id.noDataView).setVisibility(postItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * True only when every listed post has its "read-<id>" flag set in preferences; an empty list
     * yields true.
     */
    private boolean isAllReaded() {
        for (PostItem item : postItems) {
            if (!appPreference.getBoolean("read-" + item.getID(), false))
                return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reader answers RESULT_OK once a post is marked read, so its row now shows "viewed".
        if (requestCode == 1616 && resultCode == RESULT_OK)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorReceived(Throwable throwable) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_list, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
