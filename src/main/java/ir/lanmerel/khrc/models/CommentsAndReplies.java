package ir.lanmerel.khrc.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A question (comment) on a post with the replies under it, as get-comments and get-my-comments
 * return them. Replies have the same shape and carry no replies of their own.
 */
public class CommentsAndReplies {
    @SerializedName("id")
    private String id;

    @SerializedName("author_name")
    private String authorName;

    @SerializedName("content")
    private String content;

    @SerializedName("date")
    private String date;

    @SerializedName("replies")
    private List<CommentsAndReplies> replies = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getContent() {
        return content;
    }

    /**
     * In MySQL form, yyyy-MM-dd HH:mm:ss.
     */
    public String getDate() {
        return date;
    }

    /**
     * Empty when the JSON has no "replies".
     */
    public List<CommentsAndReplies> getReplies() {
        return replies;
    }
}
