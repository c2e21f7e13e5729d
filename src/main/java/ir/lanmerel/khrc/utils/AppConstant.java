/*
 * Shared constants for bundle and intent keys, comment defaults, fixed strings, and lookup tables
 * of place categories and accent colours, all reached through static access. The R import serves
 * only the drawable and colour ids in the arrays.
 */
package ir.lanmerel.khrc.utils;

import ir.lanmerel.khrc.R;

public class AppConstant {
    public static final int DEFAULT_PAGE = 1;
    public static final String BUNDLE_KEY_POST = "post";
    public static final String BUNDLE_KEY_TITLE = "title";
    public static final String BUNDLE_KEY_MESSAGE = "message";
    public static final String BUNDLE_KEY_CATEGORY_TITLE = "category_title";
    public static final String BUNDLE_KEY_COMMENT_STATUS = "comment_success_status";
    public static final String BUNDLE_KEY_CATEGORY_ID = "category_id";
    public static final String BUNDLE_KEY_DIALOG_FRAGMENT = "dialog_fragment";
    public static final String BUNDLE_KEY_SHOULD_DIALOG_OPEN = "should_dialog_open";
    public static final String BUNDLE_KEY_URL = "url";
    public static final String BUNDLE_KEY_SEARCH_TEXT = "search_text";
    public static final int DEFAULT_CATEGORY_ID = -1;
    /**
     * Evaluates to 10 × 1024 × 1024 = 10485760.
     */
    public static final long SITE_CACHE_SIZE = 10 * 1024 * 1024;
    public static final String BUNDLE_KEY_PAGE = "ispage";
    public static final String BUNDLE_KEY_SUB_MENU = "sub_menu";
    /**
     * Shares the value "post_id" with BUNDLE_KEY_POST_ID, so both names read and write the same
     * bundle entry.
     */
    public static final String BUNDLE_KEY_MENU_ID = "post_id";
    public static final String BUNDLE_KEY_POST_ID = "post_id";
    public static final String BUNDLE_KEY_CATEGORY_LIST = "category_list";
    public static final String BUNDLE_FROM_APP_LINK = "from_app_link";
    public static final String BUNDLE_FROM_PUSH = "from_push";
    public static final String ARG_COMMENT_ID = "comment_id";
    public static final String ARG_CLICKED_POST_ID = "clicked_post_id";
    public static final String  BUNDLE_KEY_SUB_CATEGORY_LIST = "sub_category_list";
    public static final int REQUEST_CODE_COMMENT = 0;
    /**
     * Boxed Double, so comparisons against other Double objects need equals rather than ==.
     */
    public static final Double COMMENT_ID = 1000D;
    public static final Double COMMENT_PARENT_ID = 0D;
    /**
     * A SimpleDateFormat pattern with a literal T between date and time, no fractional seconds and
     * no zone.
     */
    public static final String COMMENT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String COMMENT_MESSAGE = "message";

    public static final String MENU_ITEM_POST = "post";
    public static final String MENU_ITEM_PAGE = "page";
    public static final String MENU_ITEM_CATEGORY = "category";
    public static final String MENU_ITEM_CUSTOM = "custom";

    public static final int APP_VERSION = 3;
    public static final String BUNDLE_KEY_FEATURED = "isFromFeatured";


    // other
    public static final String NEW_NOTI = "new_notification";
    /**
     * Value 1, unlike AppConstants.VIEW_TYPE_REGISTER which is 123, so the two constants are not
     * interchangeable.
     */
    public static final int VIEW_TYPE_REGISTER = 1;
    public static final int THIS_IS_COMMENT = -1;
    public static final String EMPTY = " ";
    public static final String DOT = ".";
    public static final int MAX_VALUE = 999;
    /**
     * A style element that gives the body full width with no margin, scales images down to fit
     * their container while keeping their aspect ratio, and stretches iframes to full width.
     */
    public static final String CSS_PROPERTIES = "<style>body{width:100%;margin:0;}img {max-width:100%;height:auto;} iframe{width:100%;}</style>";
    public static final String CALL_NUMBER = "911";
    public static final String IS_PREMIUM = "IS_PREMIUM";


    public static final String BUNDLE_KEY_ALL_COMMENT = "all_comment";
    public static final String BUNDLE_KEY_ALL_ZERO_PARENT_COMMENT = "zero_parent_comments";
    public static final String BUNDLE_KEY_CLICKED_COMMENT = "clicked_comment";


    /**
     * These two keys have the same string values as the matching keys in AppConstants, so either
     * class's constant addresses the same stored preference.
     */
    public static final String SP_KEY_REQUIRE_ACTIVATION = "SP_KEY_REQUIRE_ACTIVATION";
    public static final String SP_KEY_FORGET_PASSWORD = "SP_KEY_FORGET_PASSWORD";

    /**
     * Holds 21 names. popularPlaceTagNameFa and popularPlaceTagIcon also hold 21 entries in the
     * same order, so one index picks the same place in all three.
     */
    public static String[] popularPlaceTagName = {"Airport", "ATM", "Bank", "Book Store",
            "Bus Stand", "Cafe", "Dentist", "Doctor", "Fire Station", "Gas Station", "Hospital",
            "Hotel", "Library", "Parking", "Pharmacy", "Police Station", "Post Office", "Restaurant",
            "Store", "Taxi Stand", "Railway Station"};

    /**
     * Persian labels, aligned by index with popularPlaceTagName.
     */
    public static String[] popularPlaceTagNameFa = {"فرودگاه", "خود پرداز", "بانک", "کتابفروشی"
            , "ایستگاه اتوبوس", "کافه", "دندان پزشکی", "مطب دکتر", "ایستگاه آتش نشانی",
            "پمپ بنزین", "بیمارستان", "هتل", "کتابخانه", "پارکینگ", "داروخانه", "کلانتری",
            "اداره پست", "رستوران", "فروشگاه", "ایستگاه تاکسی", "ایستگاه قطار"};


    /**
     * Drawable ids aligned by index with the two name arrays. None of these arrays is final, so
     * any caller can replace or change them.
     */
    public static int[] popularPlaceTagIcon = {R.drawable.ic_airport, R.drawable.ic_atm,
            R.drawable.ic_bank, R.drawable.ic_book_store, R.drawable.ic_bus_station,
            R.drawable.ic_cafe, R.drawable.ic_dentist, R.drawable.ic_doctor,
            R.drawable.ic_fire_station, R.drawable.ic_gas_station, R.drawable.ic_doctor,
            R.drawable.ic_hotel, R.drawable.ic_library, R.drawable.ic_parking,
            R.drawable.ic_pharmacy, R.drawable.ic_police, R.drawable.ic_post_office,
            R.drawable.ic_restaurant, R.drawable.ic_store, R.drawable.ic_taxi_stand,
            R.drawable.ic_train_station};


    /**
     * 42 names with no matching translation or icon array in this class.
     */
    public static String[] remainingPlaceTagName = {"Accounting", "Aquarium", "Art Gallery",
            "Bakery", "Beauty Salon", "Bicycle Store", "Bowling Alley", "Car Dealer",
            "Car Rental", "Car Repair", "Car Wash", "Cemetery", "Church",
            "City Hall", "Clothing Store", "Courthouse", "Electronics Store", "Funeral Home",
            "Hair Care", "Hardware Store", "Jewelry Store", "Lawyer", "Meal Delivery",
            "Painter", "Pet Store", "Physiotherapist", "Plumber", "Real Estate Agency",
            "SPA", "Stadium", "Storage", "Subway Station", "Movie Theater", "Museum",
            "Travel Agency", "Shopping Mall", "Electrician", "Embassy", "Furniture Store",
            "Government Office", "Laundry", "Zoo"};

    /**
     * Nine colour resource ids.
     */
    public static int[] accentColor = {R.color.accent_red, R.color.accent_pink
            , R.color.accent_purple, R.color.accent_indago, R.color.accent_blue,
            R.color.accent_teal, R.color.accent_green, R.color.accent_amber
            , R.color.accent_brown};


}
