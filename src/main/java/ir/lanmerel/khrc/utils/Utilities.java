package ir.lanmerel.khrc.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import ir.lanmerel.khrc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers for toolbars, fonts, dates, HTML, the network and the clipboard.
 */
public class Utilities {

    /**
     * Makes the layout's Toolbar (@id/toolbar) the action bar with the given title. Calling it
     * again on the same screen just renews the title.
     */
    public static ActionBar setToolbar(AppCompatActivity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(title);
        return actionBar;
    }

    /**
     * Shows a back arrow; a tap on it reaches onOptionsItemSelected as android.R.id.home, which
     * FullAppCompatActivity answers by closing the screen.
     */
    public static void setupCustomActivtyToolbar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    /**
     * As setupCustomActivtyToolbar, with a close icon in place of the arrow.
     */
    public static void setupCustomActivtyCloseToolbar(ActionBar actionBar) {
        setupCustomActivtyToolbar(actionBar);
        actionBar.setHomeAsUpIndicator(android.R.drawable.ic_menu_close_clear_cancel);
    }

    /**
     * Sets the typeface on every tab title of the tab layout.
     */
    public static void changeSmartTabsFont(SmartTabLayout tabLayout, Typeface typeface) {
        setFont(tabLayout, typeface);
    }

    /**
     * Sets the app font (assets fonts/iran.ttf) on every label of the bottom navigation.
     */
    public static void bottomNavigationFont(Activity activity, View navigationView) {
        setFont(navigationView, Typeface.createFromAsset(activity.getAssets(), "fonts/iran.ttf"));
    }

    private static void setFont(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setFont(group.getChildAt(i), typeface);
            }
        }
    }

    /**
     * HTML as styled text; a null imageGetter leaves images out.
     */
    public static Spanned getHtml(Html.ImageGetter imageGetter, String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null);
    }

    /**
     * Drops every tag and keeps the text between them as it is, line breaks included:
     * "<p>a</p>\nb" gives "a\nb".
     */
    public static String removeHtmlTags(String html) {
        return html.replaceAll("<[^>]*>", "");
    }

    /**
     * Parses a MySQL DATETIME text such as "2021-03-21 14:05:00" in the default time zone.
     */
    public static Date parseMysqlDate(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
    }

    /**
     * How long ago the date was: moments, minutes or hours ago, and the Jalali date from a day on.
     * A null date gives null.
     */
    public static String getPassedTime(Date date) {
        if (date == null)
            return null;
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1)
            return "لحظاتی پیش";
        if (minutes < 60)
            return minutes + " دقیقه پیش";
        if (minutes < 24 * 60)
            return (minutes / 60) + " ساعت پیش";
        return JalaliCalendar.getDate(date);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isValidEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static void hideKayboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
    }

    /**
     * The file path behind a Uri: a file Uri's own path, a content Uri's MediaStore DATA column,
     * else a copy of its content in the cache folder (a FileProvider or many gallery Uris have no
     * DATA), or "" when it can't be read.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if ("file".equals(uri.getScheme()))
            return uri.getPath();
        String path = "";
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst() && index >= 0 && cursor.getString(index) != null)
                path = cursor.getString(index);
            cursor.close();
        }
        if (!path.isEmpty())
            return path;
        File copy = new File(context.getCacheDir(), uri.getLastPathSegment().replace('/', '_'));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; )
                out.write(buffer, 0, read);
            return copy.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Groups the digits by thousands: 1250000 gives "1,250,000".
     */
    public static String addMoneyDivider(int amount) {
        return String.format(Locale.US, "%,d", amount);
    }
}
