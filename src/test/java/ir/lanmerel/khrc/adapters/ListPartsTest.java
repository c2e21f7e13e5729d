/*
 * Checks four list adapters, each mounted alone in a throwaway AppCompatActivity. list() sets a
 * RecyclerView holding the adapter as the whole content view and idles, so rows are bound and can
 * be read by child index. The host field is only set by host(), so host() must run before list()
 * or before a ViewPager is built. The course and test cases call it just before building the list.
 * Reading a child by index assumes that row has been laid out on screen.
 */
package ir.lanmerel.khrc.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.models.CourseItem;
import ir.lanmerel.khrc.models.QuestionItem;
import ir.lanmerel.khrc.utils.AppConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The list parts, each in a RecyclerView or ViewPager of a plain activity. */
public class ListPartsTest extends AppTestCase {

    /**
     * The last activity built by host(); the helpers within one test share it.
     */
    private AppCompatActivity host;

    /**
     * Uses the host field, so it fails with a null context unless host() was called first.
     */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) throws Exception {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Setting the list as the content view attaches it, so the adapter is asked to bind rows.
        host.setContentView(list);
        // Idling lets layout finish before children are read.
        idle();
        return list;
    }

    @Test
    public void lockedCourseToastsAndOpenOneCallsBack() throws Exception {
        Gson gson = new Gson();
        // Courses are parsed from JSON. The second sets is_open to false and the first leaves it
        // out, yet the test expects the first to behave as open.
        ArrayList<CourseItem> courses = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"id\":\"3\",\"title\":\"باز\",\"description\":\"د\",\"count\":4}", CourseItem.class),
                gson.fromJson("{\"id\":\"5\",\"title\":\"بسته\",\"count\":2,\"is_open\":false}", CourseItem.class)));
        ArrayList<CourseItem> opened = new ArrayList<>();
        host();
        // The anonymous subclass records each course the adapter reports as clicked, so the test
        // can prove that a locked course never reaches it.
        RecyclerView list = list(new CategoriesAdapter(courses) {
            @Override
            public void onItemClicked(CourseItem item) {
                opened.add(item);
            }
        });
        // Child 0 is the first course, which has no is_open field.
        View open = list.getChildAt(0);
        assertEquals("باز", ((TextView) open.findViewById(R.id.course_title)).getText().toString());
        // The count text is the count field, 4 here, followed by a fixed word.
        assertEquals("4 موضوع", ((TextView) open.findViewById(R.id.course_count)).getText().toString());

        // Tapping the locked row only shows the toast; the next assertion checks that no callback
        // happened.
        list.getChildAt(1).performClick();
        assertEquals("امکان دسترسی به این سرفصل تا قبل از پایان سرفصل قبل وجود ندارد!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, opened.size());
        open.performClick();
        assertEquals(Arrays.asList(courses.get(0)), opened);
    }

    @Test
    public void todaysTestIsCovered() throws Exception {
        Calendar today = Calendar.getInstance();
        // The key joins the current year, the current day of the year and 2 with dashes. With it
        // set to true for today, the test expects the first row uncovered and the second covered.
        prefs().setBoolean(today.get(Calendar.YEAR) + "-" + today.get(Calendar.DAY_OF_YEAR) + "-2", true);
        // The second test item passes 0 as its icon resource.
        ArrayList<QuestionItem> tests = new ArrayList<>(Arrays.asList(
                new QuestionItem("یک", "ا", R.drawable.ic_help), new QuestionItem("دو", "ب", 0)));
        RecyclerView list = list(new TestsAdapter(host(), tests) {
            @Override
            public void onItemClicked(QuestionItem questionItem) {
            }
        });
        // Rows are bound in list order, so child 0 is the first item.
        assertEquals("یک", ((TextView) list.getChildAt(0).findViewById(R.id.test_title)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.cover).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.cover).getVisibility());
    }

    @Test
    public void placeIconOpensMapForEnglishTag() throws Exception {
        // The adapter takes two parallel arrays from AppConstant. The row text comes from the
        // second array, and the map query from the first at the same position.
        RecyclerView list = list(new HomeScreenItemListAdapter(host(), AppConstant.popularPlaceTagName,
                AppConstant.popularPlaceTagNameFa));
        // The fourth row, at position 3.
        View row = list.getChildAt(3);
        assertEquals("کتابفروشی", ((TextView) row.findViewById(R.id.place_text_view)).getText().toString());
        row.findViewById(R.id.place_icon).performClick();
        Intent map = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The query is the tag from the first array with its space percent-encoded. The next line
        // pins the intent to one package.
        assertEquals("geo:32.6622,51.5469?q=Book%20Store", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());
    }

    @Test
    public void bannerPagesShowInViewPager() throws Exception {
        // host() builds the activity that both the pager and, through the field, the adapter use.
        ViewPager pager = new ViewPager(host());
        pager.setId(View.generateViewId());
        // Both image URLs point at the test's mock server, so image loading goes over local HTTP.
        pager.setAdapter(new ImageViewPagerAdapter(host, new ArrayList<>(Arrays.asList(
                server.url("/a.png").toString(), server.url("/b.png").toString()))));
        host.setContentView(pager);
        idle();
        // Two pages exist at once because ViewPager keeps one neighbour of the current page alive
        // by default.
        assertEquals(2, pager.getChildCount());
        // Only a drawable being present is checked, not which image it shows.
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.imageSlide)).getDrawable());
        pager.setCurrentItem(1);
        idle();
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * Builds a fresh set-up activity and stores it in host; each call replaces the previous one.
     */
    private AppCompatActivity host() {
        return host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }
}
