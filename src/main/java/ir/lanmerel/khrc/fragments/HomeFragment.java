/*
 * Builds the home screen: a swipeable pager with one courses page per course, arrow buttons to
 * step between pages, and a daily routine card shown at most once per calendar day. The course
 * list comes from the hosting activity's intent and is reversed before pages are added, so page
 * indices run opposite to the incoming order and the arrows are wired to match. The routine card
 * reads and writes the "last_routine" preference, and its button opens either a subscription
 * prompt or the routines screen, depending on a static premium flag.
 */
package ir.lanmerel.khrc.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import ir.lanmerel.khrc.activities.CheckoutActivity;
import ir.lanmerel.khrc.activities.MainActivity;
import ir.lanmerel.khrc.activities.RoutinesActivity;
import ir.lanmerel.khrc.adapters.CategoriesAdapter;
import ir.lanmerel.khrc.adapters.ViewPagerAdapter;
import ir.lanmerel.khrc.database.CacheDbController;
import ir.lanmerel.khrc.databinding.FragmentHomeBinding;
import ir.lanmerel.khrc.models.CourseItem;
import ir.lanmerel.khrc.utils.AppPreference;
import ir.lanmerel.khrc.utils.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class HomeFragment extends Fragment {


    private FragmentHomeBinding binding;
    /**
     * Course list in page order after reversal: page i shows courseItems.get(i), and
     * updateArrowButtons uses its size to find the last page.
     */
    private final ArrayList<CourseItem> courseItems = new ArrayList<>();
    private CategoriesAdapter categoriesAdapter;
    private AppPreference appPreference;


    public HomeFragment() {
        // Required empty public constructor
    }


    public static HomeFragment newInstance(ArrayList<CourseItem> courses, ArrayList<String> banners) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("courses", courses);
        args.putStringArrayList("banners", banners);
        fragment.setArguments(args);
        return fragment;
    }


    private ArrayList<String> banners = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(getLayoutInflater());
        appPreference = AppPreference.getInstance(getActivity());
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Cleared first because a retained fragment instance can run onCreateView again, and
        // without this the courses would be appended twice.
        courseItems.clear();
        // The activity's intent must carry a "courses" list, since addAll throws on null.
        courseItems.addAll(requireActivity().getIntent().getExtras().getParcelableArrayList("courses"));
        CacheDbController controller = new CacheDbController(requireContext());
        // Example: incoming [A, B, C] becomes [C, B, A], so A sits at index 2.
        Collections.reverse(courseItems);
        for (CourseItem item : courseItems) {
            // Each page gets its course id plus that course's cached rows from the local database.
            adapter.addFragment(CoursesFragment.newInstance(item.getId(), controller.getAllData(item.getId())), item.getTitle());
        }
        binding.viewPager.setAdapter(adapter);
        // Opens on the last index, which after reversal is the first incoming course (A at index 2
        // in the example above).
        binding.viewPager.setCurrentItem(courseItems.size() - 1);
        binding.customTablayout.setViewPager(binding.viewPager);
        Utilities.changeSmartTabsFont(binding.customTablayout, Typeface.createFromAsset(getActivity().getAssets(), "fonts/iran_bold.ttf"));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // First item is not scrollable to start, and also last item is not scrollable to end
                updateArrowButtons(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Because the list is reversed, "previous" moves to a higher index: with three pages, from
        // page 1 this goes to page 2.
        binding.buttonPrev.setOnClickListener(view -> {
            int page = binding.viewPager.getCurrentItem();
            binding.viewPager.setCurrentItem(page + 1, true);
        });
        // Moves to a lower index: from page 1 this goes to page 0.
        binding.buttonNext.setOnClickListener(view -> {
            int page = binding.viewPager.getCurrentItem();
            binding.viewPager.setCurrentItem(page - 1, true);
        });


        Calendar calendar = Calendar.getInstance();

        // DAY_OF_YEAR runs from 1 to 366, so the default of 0 never matches and the card always
        // shows on first use; with 45 stored, the card shows again on day 46.
        if (appPreference.getInteger("last_routine", 0) != calendar.get(Calendar.DAY_OF_YEAR)) {
            binding.dailyRoutine.setVisibility(View.VISIBLE);
            binding.dailyRoutineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For non-premium users no preference is written, so the card stays visible
                    // and can be tapped again.
                    if (!MainActivity.IS_PREMIUM) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireContext());
                        alertDialog.setMessage("\u0628\u0631\u0627\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u062a\u0645\u0627\u0645 \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0644\u0637\u0641\u0627 \u0627\u0634\u062a\u0631\u0627\u06a9 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0631\u0627 \u062a\u0647\u06cc\u0647 \u06a9\u0646\u06cc\u062f.");
                        alertDialog.setNegativeButton("\u0627\u0646\u0635\u0631\u0627\u0641", null);
                        alertDialog.setPositiveButton("\u062e\u0631\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                startActivity(new Intent(requireContext(), CheckoutActivity.class));
                            }
                        });
                        alertDialog.show();
                    } else {
                        startActivity(new Intent(requireContext(), RoutinesActivity.class));
                        // Storing today's day hides the card on later visits until the day
                        // changes.
                        appPreference.setInteger("last_routine", calendar.get(Calendar.DAY_OF_YEAR));
                        binding.dailyRoutine.setVisibility(View.GONE);
                    }
                }
            });

        }

        return binding.getRoot();
    }

    /**
     * With three pages, position 0 hides next and position 2 hides prev, while position 1 shows
     * both.
     */
    private void updateArrowButtons(int position) {
        binding.buttonNext.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        binding.buttonPrev.setVisibility(position == courseItems.size() - 1 ? View.GONE : View.VISIBLE);
    }


    /**
     * Does nothing while categoriesAdapter is null; otherwise redraws its items.
     */
    public void refreshLocks() {
        if (categoriesAdapter != null) {
            categoriesAdapter.notifyDataSetChanged();
        }
    }

}
