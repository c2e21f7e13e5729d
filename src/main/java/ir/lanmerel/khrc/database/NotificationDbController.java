package ir.lanmerel.khrc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Writes the "notifications" table through the shared DbHelper database.
 */
public class NotificationDbController {
    private SQLiteDatabase db;
    public NotificationDbController(Context context) {
        DbHelper dbHelper = DbHelper.getInstance(context);
        db = dbHelper.getWritableDatabase();
    }

    /**
     * Stores a received push; the image URL goes in content_url. Returns the new row id, or -1 on
     * failure.
     */
    public int insertData(String title, String message, String image) {
        ContentValues cv = new ContentValues();
        cv.put("not_title", title);
        cv.put("not_message", message);
        cv.put("content_url", image);
        return (int) db.insert("notifications",
                DbConstants.COLUMN_NAME_NULLABLE, cv);
    }
}
