/*
 * Saves, checks, lists and removes posts in the favourite table of the database opened through the
 * DbHelper singleton. insertData stores one post per row, isFav tests whether an ID is present,
 * and getAllData reads every favourite through fetchData, which maps rows to PostItem and closes
 * the cursor. deleteFav and deleteAllFav remove one row or all of them. Unlike the cache table, no
 * POST_LINK or POST_TIME values are written or read.
 */
package ir.lanmerel.khrc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ir.lanmerel.khrc.models.PostItem;

import java.util.ArrayList;

public class FavouriteDbController {
    private SQLiteDatabase db;
    public FavouriteDbController(Context context) {
        DbHelper dbHelper = DbHelper.getInstance(context);
        db = dbHelper.getWritableDatabase();
    }

    /**
     * Returns the new row ID or -1 on failure; id goes into the INTEGER PRIMARY KEY, so a post
     * saved twice is rejected with -1 and a non-numeric id cannot be stored. POST_ORDER is left
     * unset, and the long result is narrowed to int.
     */
    public int insertData(String id,
                          String postImage,
                          String postTitle,
                          String postDate,
                          String category,
                          String content,
                          boolean isPremium,
                          int catId
    ) {
        ContentValues cv = new ContentValues();
        cv.put("post_id", id);
        cv.put("category_id", catId);
        cv.put("post_image", postImage);
        cv.put("post_title", postTitle);
        cv.put("post_date", postDate);
        cv.put("category_name", category);
        cv.put("post_content", content);
        cv.put("is_premium", isPremium);
        return (int) db.insert("favourite",
                DbConstants.COLUMN_NAME_NULLABLE, cv);
    }

    /**
     * True when at least one row has this ID. The bound text is compared with an integer column,
     * and SQLite applies the column's integer affinity to it, so "42" matches a stored 42.
     */
    public boolean isFav(String postId) {
        String selection =
                "post_id" +
                        " = ?";
        String[] selectionArgs = {postId};
        Cursor c =
                db.query("favourite",  // The table to query
                        new String[]{"post_id"},    // The array of columns to return (pass null to get all)
                        selection,                                // The columns for the WHERE clause
                        selectionArgs,                            // The values for the WHERE clause
                        null,                                     // don't group the rows
                        null,                                     // don't filter by row groups
                        null                                 // The sort order
                );
        boolean returnValue = c.getCount() > 0;
        c.close();
        return returnValue;
    }

    public ArrayList<PostItem> getAllData() {
        String[] projection = {
                "post_id",
                "category_id",
                "post_image",
                "post_title",
                "post_date",
                "category_name",
                "post_content",
                "is_premium"
        };
        // The highest post_id comes first; an empty table yields an empty list.
        String sortOrder =
                "post_id" + " DESC";
        Cursor c = db.query(
                "favourite",  // The table to query
                projection,                               // The array of columns to return (pass null to get all)
                null,                                // The columns for the WHERE clause
                null,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                sortOrder                                 // The sort order
        );
        return fetchData(c);
    }

    /**
     * Same row-to-PostItem walk as the cache controller's, but with the eight-argument constructor
     * since the favourite table has no POST_LINK or POST_TIME; the cursor is closed after the last
     * row, and getColumnIndexOrThrow throws if the projection lacks a column read here.
     */
    private ArrayList<PostItem> fetchData(Cursor c) {
        ArrayList<PostItem> list = new ArrayList<>();
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    int post_id =
                            c.getInt(c.getColumnIndexOrThrow("post_id"));
                    int catId =
                            c.getInt(c.getColumnIndexOrThrow("category_id"));
                    String postImage =
                            c.getString(c.getColumnIndexOrThrow("post_image"));
                    String postTitle =
                            c.getString(c.getColumnIndexOrThrow("post_title"));
                    String postDate =
                            c.getString(c.getColumnIndexOrThrow("post_date"));
                    String category =
                            c.getString(c.getColumnIndexOrThrow("category_name"));
                    String content = c.getString(c.getColumnIndexOrThrow("post_content"));
                    // The TINYINT column holds the boolean from insertData as 1 or 0; any value
                    // other than 1 counts as not premium.
                    boolean isPremium = c.getInt(c.getColumnIndexOrThrow("is_premium"))==1;
                    list.add(
                            new PostItem(
                                    post_id + "",
                                    postTitle,
                                    postDate,
                                    postImage,
                                    category,
                                    content,
                                    isPremium,
                                    catId
                            )
                    );
                } while (c.moveToNext());
            }
            c.close();
        }
        return list;
    }

    public void deleteFav(String Id) {
        // Removes only the row with this ID; an ID with no row deletes nothing. String.valueOf
        // turns a null argument into the text "null", which matches no row.
        String selection = "post_id" + "=?";
        String[] selection_args = {String.valueOf(Id)};
        db.delete("favourite",
                selection,
                selection_args);
    }


    public void deleteAllFav() {
        // Clears every favourite while keeping the table.
        db.delete("favourite", null, null);
    }

}
