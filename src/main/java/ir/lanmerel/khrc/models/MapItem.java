package ir.lanmerel.khrc.models;

import com.google.gson.annotations.SerializedName;

/**
 * A key/value row, as in the "courses" and "questions" arrays of get-view-user-info.
 */
public class MapItem {
    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
