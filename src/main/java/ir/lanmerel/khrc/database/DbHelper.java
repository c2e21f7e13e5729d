/*
 * Creates and upgrades the SQLite file holding the notifications, favourite, cache and category
 * tables, and hands every caller the same helper through getInstance.
 */
package ir.lanmerel.khrc.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    private static DbHelper dbHelper;
    /**
     * Builds the helper on the first call and returns that same object afterwards, so the context
     * given to the first call is the one it is created with.
     */
    public static DbHelper getInstance(Context context){
        if (dbHelper==null)
            dbHelper = new DbHelper(context);
        return dbHelper;
    }
    // If you change the database schema, you must increment the database version.
    public static final int DATABASE_VERSION = 4;
    // file name web_aoo !
    public static final String DATABASE_NAME = "web_aoo.db";

   /**
    * Private so that instances come only from getInstance.
    */
   private DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * post_id as INTEGER PRIMARY KEY aliases the rowid in favourite and cache, so a duplicate ID
     * is rejected; POST_LINK and POST_TIME exist only in cache.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // create notifications table
        db.execSQL("CREATE TABLE notifications (_id INTEGER PRIMARY KEY,not_title TEXT,not_message TEXT,content_url TEXT,not_status TEXT )");
        // create favourite table
        db.execSQL("CREATE TABLE favourite (post_id INTEGER PRIMARY KEY,category_id INTEGER , POST_ORDER INTEGER , is_premium TINYINT,post_image TEXT,post_title TEXT,post_date TEXT,post_content TEXT,category_name TEXT )");
        // create cache table
        db.execSQL("CREATE TABLE cache (post_id INTEGER PRIMARY KEY,category_id INTEGER , POST_ORDER INTEGER , is_premium TEXT,post_image TEXT,post_title TEXT,post_date TEXT,POST_LINK TEXT,POST_TIME TEXT,post_content TEXT,category_name TEXT )");
        //create category table
        db.execSQL("CREATE TABLE category (_id INTEGER PRIMARY KEY,category_id INTEGER,category_name TEXT,category_order INTEGER )");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop all tables and create them again
        db.execSQL("DROP TABLE IF EXISTS notifications");
        db.execSQL("DROP TABLE IF EXISTS favourite");
        db.execSQL("DROP TABLE IF EXISTS cache");
        db.execSQL("DROP TABLE IF EXISTS category");
        // Recreating after the drops leaves empty tables, so every version change discards all
        // stored favourites, cache, categories and notifications.
        onCreate(db);
    }
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Without this override SQLiteOpenHelper throws on a lower version; here a downgrade is
        // handled like an upgrade and also wipes all tables.
        onUpgrade(db, oldVersion, newVersion);
    }
}
