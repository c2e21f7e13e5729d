/*
 * Drives the main screen's daily-routine card through both of its paths. Without premium,
 * confirming the dialog starts CheckoutActivity and leaves last_routine at its default 0. With
 * MainActivity.IS_PREMIUM set, the same button starts RoutinesActivity, stores today's day of year
 * and hides the card. That hidden state holds for a fresh main screen on the same day.
 */
package ir.lanmerel.khrc.fragments;

import static ir.lanmerel.khrc.activities.MainActivityTest.dialog;
import static ir.lanmerel.khrc.activities.MainActivityTest.flush;
import static ir.lanmerel.khrc.activities.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;

import ir.lanmerel.khrc.AppTestCase;
import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.activities.CheckoutActivity;
import ir.lanmerel.khrc.activities.MainActivity;
import ir.lanmerel.khrc.activities.RoutinesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeFragmentTest extends AppTestCase {

    @Test
    public void dailyRoutineOncePerDayForPremiumOnly() {
        prefs().setBoolean("first_play", false);
        MainActivity activity = start("[{id:'3',title:'Basics'}]");
        View card = activity.findViewById(R.id.daily_routine);
        assertEquals(View.VISIBLE, card.getVisibility());

        activity.findViewById(R.id.daily_routine_button).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // flush runs the work queued by the dialog click, so the started activity is recorded
        // before it is read.
        flush();
        assertEquals(CheckoutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, prefs().getInteger("last_routine", 0));

        // This is a static flag, so the open activity sees it on the next click without
        // restarting.
        MainActivity.IS_PREMIUM = true;
        activity.findViewById(R.id.daily_routine_button).performClick();
        Intent routines = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoutinesActivity.class.getName(), routines.getComponent().getClassName());
        // Calendar.DAY_OF_YEAR counts from 1, so a stored day can never equal the default 0
        // checked earlier.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), prefs().getInteger("last_routine", 0));
        assertEquals(View.GONE, card.getVisibility());

        // The checklist is built from the captured intent, so it gets whatever extras the card's
        // click put in it.
        RoutinesActivity checklist = Robolectric.buildActivity(RoutinesActivity.class, routines).setup().get();
        checklist.findViewById(R.id.submit).performClick();
        assertTrue(checklist.isFinishing());

        activity = start("[{id:'3',title:'Basics'}]");
        assertEquals(View.GONE, activity.findViewById(R.id.daily_routine).getVisibility());
    }
}
