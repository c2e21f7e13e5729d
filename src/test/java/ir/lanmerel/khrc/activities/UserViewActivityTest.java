/*
 * Launches UserViewActivity and checks that exactly one view in its window shows the expected
 * title text.
 */
package ir.lanmerel.khrc.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.ArrayList;

import ir.lanmerel.khrc.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserViewActivityTest extends AppTestCase {

    @Test
    public void showsItsLayout() {
        UserViewActivity activity = Robolectric.buildActivity(UserViewActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "اطلاعات کاربر", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
