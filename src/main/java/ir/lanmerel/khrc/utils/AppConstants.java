/*
 * Keys for the app's shared-preference entries, numeric view-type codes and a version number. The
 * view-type fields are not final, so they can be reassigned at run time.
 */
package ir.lanmerel.khrc.utils;

public class AppConstants {

    public static final int CURRENT_VERSION = 6;

    // SharedPreference Keys
    public static final String SP_KEY_USER_ID = "SP_KEY_USER_ID";
    public static final String SP_KEY_USER_NAME = "SP_KEY_USER_NAME";
    public static final String SP_KEY_PHONE = "SP_KEY_PHONE";
    /**
     * Same string values as AppConstant's keys of the same names.
     */
    public static final String SP_KEY_REQUIRE_ACTIVATION = "SP_KEY_REQUIRE_ACTIVATION";
    public static final String SP_KEY_FORGET_PASSWORD = "SP_KEY_FORGET_PASSWORD";
    public static final String SP_KEY_IS_LOGGED_IN = "SP_KEY_IS_LOGGED_IN";

    // View types
    public static int VIEW_TYPE_REGISTER = 123;
    public static int VIEW_TYPE_LOGIN = 321;
    public static int VIEW_TYPE_SPLASH = 125;

    // Profile Image
    public static final String SP_KEY_IS_PROFILE_IMAGE = "SP_KEY_IS_PROFILE_IMAGE";
}
