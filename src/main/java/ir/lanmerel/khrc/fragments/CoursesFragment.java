/*
 * Shows one category's posts and opens the reader for a tapped post, after checks that can send
 * the user elsewhere first. A premium post without a subscription opens a purchase dialog instead.
 * In category "5" the quiz opens while the "pre_test" preference is false. In category "6", while
 * "exercise_guid" is unset, the post with ID "198" opens in place of the tapped one and the flag
 * is set. The posts come from newInstance or, after a re-creation, from the cache database.
 */
package ir.lanmerel.khrc.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import ir.lanmerel.khrc.activities.CheckoutActivity;
import ir.lanmerel.khrc.activities.MainActivity;
import ir.lanmerel.khrc.activities.PostReadActivity;
import ir.lanmerel.khrc.activities.QuizActivity;
import ir.lanmerel.khrc.adapters.PostsAdapter;
import ir.lanmerel.khrc.database.CacheDbController;
import ir.lanmerel.khrc.databinding.FragmentCoursesBinding;
import ir.lanmerel.khrc.models.PostItem;
import ir.lanmerel.khrc.utils.AppPreference;

import java.util.ArrayList;

public class CoursesFragment extends Fragment {

    private FragmentCoursesBinding binding;
    private PostsAdapter postsAdapter;
    /**
     * Package-private and replaced by newInstance. It stays empty when the system re-creates the
     * fragment, and onCreateView uses that as its cue to reload from the cache.
     */
    ArrayList<PostItem> postItems = new ArrayList<>();
    /**
     * Empty by default; after a re-creation it is read back from the arguments.
     */
    String catId = "";

    /**
     * The list is shared with the caller, not copied. The category id also goes into the
     * arguments, which outlive a re-creation by the system (rotation, process restore).
     */
    public static CoursesFragment newInstance(String catId, ArrayList<PostItem> posts) {
        CoursesFragment fragment = new CoursesFragment();
        fragment.postItems = posts;
        fragment.catId = catId;
        Bundle args = new Bundle();
        args.putString("catId", catId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentCoursesBinding.inflate(inflater);
        // Re-created through the empty constructor, the fragment reads its category's posts from
        // the cache again, as HomeFragment does.
        if (getArguments() != null && postItems.isEmpty()) {
            catId = getArguments().getString("catId");
            postItems = new CacheDbController(requireContext()).getAllData(catId);
        }
        postsAdapter = new PostsAdapter(requireContext(), 0, postItems) {
            @Override
            public void OnPostClicked(PostItem model) {
                // Premium posts need MainActivity.IS_PREMIUM; otherwise the dialog offers checkout
                // and nothing opens.
                if (model.isPremium() && !MainActivity.IS_PREMIUM) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
                    dialog.setMessage("برای دسترسی به تمام امکانات اپلیکیشن لطفا اشتراک اپلیکیشن را تهیه کنید.");
                    dialog.setNegativeButton("انصراف", null);
                    dialog.setPositiveButton("خرید اشتراک", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startActivity(new Intent(requireContext(), CheckoutActivity.class));
                        }
                    });
                    dialog.show();
                    return;
                }
                Log.d("hdb--cat", catId);
                // While "pre_test" is false, every post in category 5 leads to QuizActivity
                // instead of the reader; nothing here sets that flag.
                if (catId != null && catId.equalsIgnoreCase("5") && !(AppPreference.getInstance(requireContext()).getBoolean("pre_test", false))) {
                    Intent intent = new Intent(requireContext(), QuizActivity.class);
                    intent.putExtra("catId", catId);
                    startActivity(intent);
                    return;
                }
                if (catId != null && catId.equalsIgnoreCase("6") && !(AppPreference.getInstance(requireContext()).getBoolean("exercise_guid", false))) {

                    // The loop does not stop at the first match, so the last post with ID "198" is
                    // chosen. If none exists, the flag stays false and the tapped post opens.
                    for (PostItem item : postItems) {
                        if (item.getID().equalsIgnoreCase("198")) {
                            AppPreference.getInstance(requireContext()).setBoolean("exercise_guid", true);
                            model = item;
                        }
                    }

                }
                // Both the id and the whole model are passed; category 5 also passes the full
                // list.
                Intent i = new Intent(requireContext(), PostReadActivity.class);
                i.putExtra("post_id", model.getID());
                i.putExtra("model", model);
                if (catId.equalsIgnoreCase("5")) {
                    i.putExtra("posts", postItems);
                }
                startActivity(i);
            }
        };
        binding.recyclerView.setAdapter(postsAdapter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the reader, the rows read their "read-" marks again and show "viewed".
        postsAdapter.notifyDataSetChanged();
    }
}
