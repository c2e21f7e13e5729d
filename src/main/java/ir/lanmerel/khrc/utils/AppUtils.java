package ir.lanmerel.khrc.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import ir.lanmerel.khrc.R;

/**
 * Helpers for post dates, the network warning and screen toolbars.
 */
public class AppUtils {

    /**
     * A MySQL date text as a Jalali date ("2021-03-21 10:00:00" gives "1400/01/01"); text that
     * does not parse comes back unchanged.
     */
    public static String getFormattedDate(String date) {
        try {
            return JalaliCalendar.getDate(Utilities.parseMysqlDate(date));
        } catch (Exception e) {
            return date;
        }
    }

    public static boolean isOnline(Context context) {
        return Utilities.isOnline(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return Utilities.isOnline(context);
    }

    /**
     * Shows the no-connection message on the view until it is dismissed.
     */
    public static void noInternetWarning(View view, Activity activity) {
        Snackbar.make(view, activity.getString(R.string.no_connection_string), Snackbar.LENGTH_INDEFINITE).show();
    }

    public static ActionBar setToolbar(AppCompatActivity activity, String title) {
        return Utilities.setToolbar(activity, title);
    }

    /**
     * iconRes replaces the close icon; -1 keeps it.
     */
    public static void setupCustomActivtyCloseToolbar(ActionBar actionBar, int iconRes) {
        Utilities.setupCustomActivtyCloseToolbar(actionBar);
        if (iconRes != -1)
            actionBar.setHomeAsUpIndicator(iconRes);
    }
}
