/*
 * Lists bookmarked posts read from the favourite database and opens a tapped one in the post
 * reader. The list is reloaded in onResume and on pull-to-refresh, so a bookmark removed in the
 * reader is gone on return. Tapping a premium post that the user hasn't paid for shows the
 * subscription dialog instead.
 */
package ir.lanmerel.khrc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import ir.lanmerel.khrc.adapters.PostsAdapter;
import ir.lanmerel.khrc.database.FavouriteDbController;
import ir.lanmerel.khrc.databinding.ActivityRecyclerBinding;
import ir.lanmerel.khrc.models.PostItem;
import ir.lanmerel.khrc.utils.Utilities;

import java.util.ArrayList;

/**
 * Bookmarked posts from the favourite table, read again each time the screen comes back.
 */
public class FavoritesActivity extends FullAppCompatActivity {
    private ActivityRecyclerBinding binding;
    private FavouriteDbController dbController;
    /**
     * The adapter holds this same list; it is refilled in place.
     */
    private ArrayList<PostItem> postItems = new ArrayList<>();
    private PostsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecyclerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The database controller gets this screen as its context.
        dbController = new FavouriteDbController(currentActivity);
        Utilities.setupCustomActivtyToolbar(Utilities.setToolbar(FavoritesActivity.this, "نشان شده ها"));

        adapter = new PostsAdapter(this, 0, postItems) {
            @Override
            public void OnPostClicked(PostItem item) {
                if (showPremiumLock(item))
                    return;
                // The reader gets the whole list and this post's place in it, so its previous and
                // next buttons walk through the bookmarks. indexOf finds the place by equals.
                Intent intent = new Intent(currentActivity, PostReadActivity.class);
                intent.putExtra("post_id", item.getID());
                intent.putExtra("list", postItems);
                intent.putExtra("index", postItems.indexOf(item));
                startActivity(intent);
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(currentActivity));
        binding.recyclerView.setAdapter(adapter);
        // Reading from the local table is immediate, so the progress view is hidden at once and
        // never shown.
        binding.progress.setVisibility(View.GONE);
        binding.swiprRefresh.setOnRefreshListener(this::loadFavourites);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFavourites();
    }

    private void loadFavourites() {
        // The load below finishes synchronously, so the refresh spinner can stop first.
        binding.swiprRefresh.setRefreshing(false);
        postItems.clear();
        // The list is cleared and refilled rather than replaced, because the adapter was built
        // with this same object.
        postItems.addAll(dbController.getAllData());
        adapter.notifyDataSetChanged();
        // An empty table shows the no-data view in place of the list.
        binding.noDataView.setVisibility(postItems.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
