/*
 * Describes one post with its title, image, category, HTML content, raw date, comment data and
 * optional audio, read by Gson through the SerializedName keys or built by the constructors, and
 * carried between Android components as a Parcelable. Derived views are computed on each call
 * rather than stored: getFormattedDate formats mOldDate through AppUtils, getPlainContent strips
 * markup from post_content, and getMediaMetaData maps the post onto a dm.audiostreamer
 * MediaMetaData. audioTime and audioLink carry no SerializedName, so Gson matches them by their
 * field names.
 */
package ir.lanmerel.khrc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import dm.audiostreamer.MediaMetaData;

import ir.lanmerel.khrc.utils.AppUtils;
import ir.lanmerel.khrc.utils.Utilities;

public class PostItem implements Parcelable {
    @SerializedName("id")
    private String mID;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("image")
    private String image;

    @SerializedName("category")
    private String category;

    @SerializedName("excerpt")
    private String desc;

    @SerializedName("content")
    private String post_content;

    @SerializedName("catId")
    private int catId;

    /**
     * Raw date text as received; getOldDate returns it unchanged and getFormattedDate derives
     * display text from it.
     */
    @SerializedName("date")
    private String mOldDate;

    @SerializedName("comment_status")
    private String commentStatus;

    @SerializedName("comment_count")
    private int commentCount;

    @SerializedName("link")
    private String mPageUrl;

    @SerializedName("order")
    private int order;

    private String audioTime;
    private String audioLink;

    @SerializedName("is_premium")
    private boolean isPremium;

    private String formattedDate;

    public PostItem() {
    }

    /**
     * Leaves desc, audio, comment fields, page URL and order at their defaults: null strings and
     * 0.
     */
    public PostItem(String id, String title, String date, String image, String category, String post_content, boolean isPremium, int catId) {
        this.mID = id;
        this.mTitle = title;
        this.mOldDate = date;
        this.image = image;
        this.category = category;
        this.isPremium = isPremium;
        this.post_content = post_content;
        this.catId = catId;
    }

    /**
     * Same as the eight-argument form plus the audio link and duration text that getMediaMetaData
     * later reads.
     */
    public PostItem(String id, String title, String date, String image, String category, String post_content, boolean isPremium, int catId, String audioLink, String audioTime) {
        this.mID = id;
        this.mTitle = title;
        this.mOldDate = date;
        this.image = image;
        this.category = category;
        this.isPremium = isPremium;
        this.post_content = post_content;
        this.catId = catId;
        this.audioLink = audioLink;
        this.audioTime = audioTime;
    }

    /**
     * catId stays 0 and isPremium false, so getCatIdStr returns "0" for posts built here.
     */
    public PostItem(String id, String title, String date, String image, String category) {
        this.mID = id;
        this.mTitle = title;
        this.mOldDate = date;
        this.image = image;
        this.category = category;
    }

    /**
     * Unlike the other constructors, desc starts as an empty string rather than null.
     */
    public PostItem(String id, String title) {
        this.mID = id;
        this.mTitle = title;
        this.desc = "";
    }


    /**
     * Must read in the same order writeToParcel writes: strings, ints and the premium byte are
     * positional, so reordering one side misreads every later field.
     */
    protected PostItem(Parcel in) {
        mID = in.readString();
        mTitle = in.readString();
        desc = in.readString();
        mOldDate = in.readString();
        image = in.readString();
        category = in.readString();
        catId = in.readInt();
        post_content = in.readString();
        commentStatus = in.readString();
        commentCount = in.readInt();
        mPageUrl = in.readString();
        isPremium = in.readByte() != 0;
        audioLink = in.readString();
        audioTime = in.readString();
        order = in.readInt();
        formattedDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mID);
        dest.writeString(mTitle);
        dest.writeString(desc);
        dest.writeString(mOldDate);
        dest.writeString(image);
        dest.writeString(category);
        dest.writeInt(catId);
        dest.writeString(post_content);
        dest.writeString(commentStatus);
        dest.writeInt(commentCount);
        dest.writeString(mPageUrl);
        // isPremium is sent as a byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte((byte) (isPremium ? 1 : 0));
        dest.writeString(audioLink);
        dest.writeString(audioTime);
        dest.writeInt(order);
        dest.writeString(formattedDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PostItem> CREATOR = new Creator<PostItem>() {
        @Override
        public PostItem createFromParcel(Parcel in) {
            return new PostItem(in);
        }

        @Override
        public PostItem[] newArray(int size) {
            return new PostItem[size];
        }
    };

    public String getID() {
        return mID;
    }

    public void setmID(String mID) {
        this.mID = mID;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getOldDate() {
        return mOldDate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFormattedDate() {
        // Formats on each call from mOldDate via AppUtils.getFormattedDate.
        return AppUtils.getFormattedDate(mOldDate);
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getCatId() {
        return catId;
    }

    /**
     * String form of catId, for example catId 12 gives "12".
     */
    public String getCatIdStr() {
        return String.valueOf(catId);
    }


    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getPostContent() {
        return post_content;
    }

    /**
     * A null body yields an empty string instead of a call into Utilities.removeHtmlTags.
     */
    public String getPlainContent() {
        if (post_content == null)
            return "";

        // After tags are removed, every occurrence of the fixed literal followed by a newline is
        // deleted from the text.
        return Utilities.removeHtmlTags(post_content).replace("مقدمه\n", "");
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getmPageUrl() {
        return mPageUrl;
    }

    public void setmPageUrl(String mPageUrl) {
        this.mPageUrl = mPageUrl;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public void setAudioLink(String audioLink) {
        this.audioLink = audioLink;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public void setPremium(boolean premium) {
        this.isPremium = premium;
    }

    /**
     * Builds a new MediaMetaData on each call: id, title, audioTime as duration, image as art and
     * audioLink as URL; artist and album are empty strings, and null audio fields pass through as
     * null.
     */
    public MediaMetaData getMediaMetaData() {
        MediaMetaData metaData = new MediaMetaData();
        metaData.setMediaId(getID());
        metaData.setMediaTitle(getTitle());
        metaData.setMediaArtist("");
        metaData.setMediaDuration(getAudioTime());
        metaData.setMediaArt(getImage());
        metaData.setMediaUrl(getAudioLink());
        metaData.setMediaAlbum("");
        return metaData;
    }

    @Override
    public String toString() {
        // Lists only id, title, image and the two audio fields; the other fields are left out.
        return "PostItem{" +
                "mID='" + mID + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", image='" + image + '\'' +
                ", audioLink='" + audioLink + '\'' +
                ", audioTime='" + audioTime + '\'' +
                '}';
    }
}
