package ir.lanmerel.khrc.models;

import com.google.gson.annotations.SerializedName;

/**
 * One conversation in the list from get-conversations: the other participant and the last
 * message.
 */
public class ConversationItem {
    @SerializedName("id")
    private String id;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("username")
    private String username;

    @SerializedName("message")
    private String msg;

    @SerializedName("date")
    private String date;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * In MySQL form, yyyy-MM-dd HH:mm:ss.
     */
    public String getDate() {
        return date;
    }
}
