/*
 * Gives the whole process access to two SharedPreferences stores. Every setter writes to the
 * private "blog_news_app" file, while the settings getters (notification, cookie, zoom, font,
 * background) only read from the default preference file. Each write commits synchronously through
 * one shared editor, and callers reach the single instance through getInstance.
 */
package ir.lanmerel.khrc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ir.lanmerel.khrc.R;

public class AppPreference {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private static AppPreference appPreference;
    private static Context mContext;
    private SharedPreferences settingsPreferences;


    /**
     * Only the first caller's application context is kept, so no activity is held. Contexts
     * passed later are ignored.
     */
    public static AppPreference getInstance(Context context) {
        // mContext has to be assigned before the constructor runs, because the constructor reads
        // it to open both stores.
        if (appPreference == null) {
            mContext = context.getApplicationContext();
            appPreference = new AppPreference();
        }
        return appPreference;
    }

    private AppPreference() {
        sharedPreferences = mContext.getSharedPreferences("blog_news_app", Context.MODE_PRIVATE);
        settingsPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = sharedPreferences.edit();
    }

    public void setString(String key, String val) {
        editor.putString(key, val);
        // commit writes to disk before returning; the success flag it returns is dropped.
        editor.commit();
    }

    public String getString(String key) {
        // Returns null when the key is absent.
        return sharedPreferences.getString(key, null);
    }

    public String getString(String key, String defaultVal) {
        return sharedPreferences.getString(key, defaultVal);
    }

    public String getUserId() {
        return sharedPreferences.getString(AppConstants.SP_KEY_USER_ID, null);
    }

    public void setBoolean(String key, boolean val) {
        editor.putBoolean(key, val);
        editor.commit();
    }

    public Boolean getBoolean(String key, boolean defaultVal) {
        return sharedPreferences.getBoolean(key, defaultVal);
    }

    public void setInteger(String key, int val) {
        editor.putInt(key, val);
        editor.commit();
    }

    /**
     * Adds to the stored total rather than replacing it. For example, a stored 300 plus a val of
     * 45 leaves 345. An absent key starts from 0.
     */
    public void setTime(String key, long val) {

        long time = sharedPreferences.getLong(key, 0);
        long totalTime = time + val;
        editor.putLong(key, totalTime);
        editor.commit();

    }

    /**
     * Reports only the PostReadActivity total as a decimal string, which is "0" if never set.
     */
    public String getTimes() {

        long time = 0;
        // Reads the total that setTime accumulates under this exact key.
        time = time + sharedPreferences.getLong("time-activities.PostReadActivity", 0);
        return time + "";

    }

    public int getInteger(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public int getInteger(String key, int defaultVal) {
        return sharedPreferences.getInt(key, defaultVal);
    }

    /**
     * return true if notifications are on
     */
    public boolean isNotificationOn() {
        // Defaults to true, so a user who never opens the settings still receives notifications.
        return settingsPreferences.getBoolean("perf_notification", true);

    }

    public boolean isCookieEnabled() {
        return settingsPreferences.getBoolean("perf_cookie", true);

    }

    public boolean isPremium() {
        return sharedPreferences.getBoolean(AppConstant.IS_PREMIUM, false);
    }

    public void setIsPremium(boolean isPremium) {
        editor.putBoolean(AppConstant.IS_PREMIUM, isPremium);
        editor.commit();
    }

    public boolean isZoomEnabled() {
        return settingsPreferences.getBoolean("perf_zoom", true);
    }


    public String getTextSize() {
        // The fallback comes from the default_text string resource, which needs mContext.
        return settingsPreferences.getString("pref_font_size", mContext.getResources().getString(R.string.default_text));
    }

    public String getFontName() {
        return settingsPreferences.getString("pref_font_name", "iran.ttf");
    }

    public String getBackground() {
        return settingsPreferences.getString("pref_background", "0");
    }


    public void clearAll() {
        // Clears only the "blog_news_app" store; settings in the default preference file are kept.
        editor.clear().commit();
    }

    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public long getLong(String key, long defaultVal) {
        return sharedPreferences.getLong(key, defaultVal);
    }

    public void removeKey(String key) {
        editor.remove(key);
        editor.commit();
    }

    public void setLong(String key, long val) {


        editor.putLong(key, val);
        editor.commit();

    }

    public String getUserPhone() {
        // Returns an empty string, not null, when no phone is stored, unlike getUserId.
        return sharedPreferences.getString(AppConstants.SP_KEY_PHONE, "");
    }
}
