/*
 * Keeps posts in the cache table of the app's SQLite database and reads them back as PostItem
 * lists. The constructor opens the writable database through the shared DbHelper instance, so this
 * class and FavouriteDbController work on the same file. insertData writes one post per row;
 * getAllData and searchInPosts build queries with the same ten-column projection and hand the
 * cursor to fetchData, which maps every row to a PostItem and closes the cursor.
 */
package ir.lanmerel.khrc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ir.lanmerel.khrc.models.PostItem;

import java.util.ArrayList;

public class CacheDbController {
    private SQLiteDatabase db;
    public CacheDbController(Context context) {
        DbHelper dbHelper = DbHelper.getInstance(context);
        db = dbHelper.getWritableDatabase();
    }

    /**
     * Returns the new row ID, or -1 when SQLite rejects the row; because post_id is the INTEGER
     * PRIMARY KEY, a post already cached under the same ID makes the insert fail with -1 rather
     * than replacing it. The long result is narrowed to int.
     */
    public int insertData(PostItem item) {
        ContentValues cv = new ContentValues();
        cv.put("post_id", item.getID());
        cv.put("category_id", item.getCatId());
        cv.put("post_image", item.getImage());
        cv.put("post_title", item.getTitle());
        cv.put("post_date", item.getOldDate());
        cv.put("category_name", item.getCategory());
        cv.put("post_content", item.getPostContent());
        // The column is TEXT, but fetchData reads the flag back by comparing its integer value
        // with 1, so only a stored true comes back as premium.
        cv.put("is_premium", item.isPremium());
        
        cv.put("POST_ORDER", item.getOrder());
        cv.put("POST_LINK", item.getAudioLink());
		cv.put("POST_TIME", item.getAudioTime());
        return (int) db.insert("cache", DbConstants.COLUMN_NAME_NULLABLE, cv);
    }

    public ArrayList<PostItem> getAllData(String cat_id) {
        String[] projection = {
                        "post_id",
                        "post_image",
                        "post_title",
                        "post_date",
                        "category_id",
                        "category_name",
                        "post_content",
                        "is_premium",
                        "POST_LINK",
                        "POST_TIME"
                };
        // Only rows of one category are returned; a category ID with no cached posts gives an
        // empty list.
        String selection = "category_id"+
                "=?";
        String[] selectionArgs = {cat_id};
        // post_date is a TEXT column, so ascending order is by character, not by time: a value
        // written "9" sorts after "10".
        String sortOrder =
                "post_date" + " ASC";
        Cursor c = db.query(
                "cache",  // The table to query
                projection,                               // The array of columns to return (pass null to get all)
                selection,                                // The columns for the WHERE clause
                selectionArgs,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                sortOrder                                 // The sort order
        );

        return fetchData(c);
    }

    public ArrayList<PostItem> searchInPosts(String q) {
        String sortOrder =
                "post_date" + " ASC";
        String[] projection = {
                        "post_id",
                        "post_image",
                        "post_title",
                        "post_date",
                        "category_id",
                        "category_name",
                        "post_content",
                        "is_premium",
                        "POST_LINK",
                        "POST_TIME"
                };
        // A post matches if the text appears anywhere in its title or its body; SQLite's LIKE
        // ignores case for ASCII letters.
        String selection =
                "post_title"+
                        " like ? or "+
                        "post_content"+
                        " like ?";
        // The query is wrapped in % on both sides, so "tea" becomes "%tea%"; an empty query
        // becomes "%%" and matches every row with a non-null title or content. Percent or
        // underscore characters in q are not escaped and act as wildcards.
        String[] selectionArgs = {"%" + q + "%", "%" + q + "%"};
        Cursor c = db.query(
                "cache",  // The table to query
                projection,                               // The array of columns to return (pass null to get all)
                selection,                                // The columns for the WHERE clause
                selectionArgs,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                sortOrder                                 // The sort order
        );

        return fetchData(c);
    }

    /**
     * Walks the cursor from its first row, builds one PostItem per row and closes the cursor; a
     * null cursor or one with no rows yields an empty list. getColumnIndexOrThrow throws
     * IllegalArgumentException for a column missing from the projection, so both queries must
     * select all ten columns read here.
     */
    private ArrayList<PostItem> fetchData(Cursor c) {
        ArrayList<PostItem> list = new ArrayList<>();
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    int post_id = c.getInt(c.getColumnIndexOrThrow("post_id"));
                    String postImage = c.getString(c.getColumnIndexOrThrow("post_image"));
                    String postTitle = c.getString(c.getColumnIndexOrThrow("post_title"));
                    String postDate = c.getString(c.getColumnIndexOrThrow("post_date"));
                    String category = c.getString(c.getColumnIndexOrThrow("category_name"));
                    String content = c.getString(c.getColumnIndexOrThrow("post_content"));
                    int catId =
                            c.getInt(c.getColumnIndexOrThrow("category_id"));
                    boolean isPremium = c.getInt(c.getColumnIndexOrThrow("is_premium"))==1;
                    String link = c.getString(c.getColumnIndexOrThrow("POST_LINK"));
					String Time = c.getString(c.getColumnIndexOrThrow("POST_TIME"));                  
                    // The integer ID is passed on as a string, so 42 becomes "42".
                    list.add(
                            new PostItem(
                                    post_id + "",
                                    postTitle,
                                    postDate,
                                    postImage,
                                    category,
                                    content,
                                    isPremium,
                                    catId,
                                    link,
									Time
                            )
                    );

                } while (c.moveToNext());
            }
            c.close();
        }
        return list;
    }

    public void deleteAllCache() {
        // A null where clause deletes every row; the table and its schema stay in place.
        db.delete("cache", null, null);
    }

}
