/*
 * Shows a live search over the locally cached posts. Each change of the query text in the
 * toolbar's search view replaces the contents of postItems with the rows
 * CacheDbController.searchInPosts returns, then notifies the adapter. Tapping a result goes
 * through OnPostClicked. It may stop premium posts behind a purchase dialog, send the user to
 * QuizActivity, or swap the tapped post before opening PostReadActivity.
 */
package ir.lanmerel.khrc.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.adapters.PostsAdapter;
import ir.lanmerel.khrc.database.CacheDbController;
import ir.lanmerel.khrc.models.PostItem;
import ir.lanmerel.khrc.utils.AppPreference;
import ir.lanmerel.khrc.utils.AppUtils;

import java.util.ArrayList;

public class SearchActivity extends FullAppCompatActivity {
	
	private Activity mActivity;
	private CacheDbController dbController;
	private ArrayList<PostItem> postItems = new ArrayList<>();
	private PostsAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dbController = new CacheDbController(currentActivity);
		initVar();
		initView();
	}
	
	private void initVar() {
		mActivity = this;
	}
	
	private void initView() {
		setContentView(R.layout.activity_search);
		RecyclerView recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new PostsAdapter(this, 0, postItems) {
			@Override
			public void OnPostClicked(PostItem postItem) {
				
				// catId keeps the tapped post's category even if the category "6" branch below
				// swaps postItem, so the "posts" extra check further down still uses the original
				// category.
				String catId = postItem.getCatId() + "";
				
				// Premium posts stop here for non-premium users. The positive button opens
				// CheckoutActivity, and the negative button only dismisses the dialog.
				if (postItem.isPremium() && !MainActivity.IS_PREMIUM) {
					AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
					builder.setMessage("برای دسترسی به تمام امکانات اپلیکیشن لطفا اشتراک اپلیکیشن را تهیه کنید.");
					builder.setNegativeButton("انصراف", null);
					builder.setPositiveButton("خرید اشتراک", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(currentActivity, CheckoutActivity.class));
						}
					});
					builder.show();
					return;
				}
				
				// For category "5", the tap opens QuizActivity with the category id instead of the
				// post until the "pre_test" preference is true.
				if (catId.equalsIgnoreCase("5")) {
					boolean pretest = AppPreference.getInstance(currentActivity).getBoolean("pre_test", false);
					if (!pretest) {
						Intent intent = new Intent(currentActivity, QuizActivity.class);
						intent.putExtra("catId", catId);
						startActivity(intent);
						return;
					}
				}
				
				// For category "6", while "exercise_guid" is false, the tap opens the post with ID
				// "198" instead, but only if that post is among the current results. The flag is
				// set only in that case, so later taps open what was tapped. The loop has no
				// break, so the last matching item wins.
				if (catId.equalsIgnoreCase("6")) {
					boolean exercise = AppPreference.getInstance(currentActivity).getBoolean("exercise_guid", false);
					if (!exercise) {
						for (PostItem item : postItems) {
							if (item.getID().equalsIgnoreCase("198")) {
								AppPreference.getInstance(currentActivity).setBoolean("exercise_guid", true);
								postItem = item;
							}
						}
					}
				}
				
				Intent intent = new Intent(currentActivity, PostReadActivity.class);
				intent.putExtra("post_id", postItem.getID());
				intent.putExtra("model", postItem);
				// Only category "5" posts also carry the whole current result list.
				if (catId.equalsIgnoreCase("5")) {
					intent.putExtra("posts", postItems);
				}
				startActivity(intent);
			}
		};
		recyclerView.setAdapter(adapter);
		
		AppUtils.setupCustomActivtyCloseToolbar(AppUtils.setToolbar(this, getString(R.string.search)), -1);
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search, menu);
		MenuItem searchItem = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView) searchItem.getActionView();
		searchView.setQueryHint(getString(R.string.search));
		// Runs 200 ms after the menu is built. It expands the search field and requests focus so
		// the user can type at once.
		searchView.postDelayed(new Runnable() {
			@Override
			public void run() {
				searchView.setIconifiedByDefault(true);
				searchView.setFocusable(true);
				searchView.setIconified(false);
				searchView.requestFocusFromTouch();
			}
		}, 200);
		
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false leaves submit handling to SearchView; the results already follow
				// each keystroke.
				return false;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				// The list is refilled in place on every text change, including when the text is
				// cleared, and the adapter is told to redraw everything.
				postItems.clear();
				postItems.addAll(dbController.searchInPosts(newText));
				adapter.notifyDataSetChanged();
				Log.d("hdb-search", newText);
				return false;
			}
		});
		
		return true;
	}
}
