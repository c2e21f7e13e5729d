/*
 * Holds one chat message that Gson fills from JSON, where the author key maps to user, or that is
 * built locally, and that is passed between Android components as a Parcelable. The message time
 * is kept in two forms, the raw date string and the parsed dateObj. getDate fills dateObj lazily
 * and returns the text that Utilities.getPassedTime makes from it. A locally composed message from
 * addNewChat starts with sending set and messageSender set to ME.
 */
package ir.lanmerel.khrc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.lanmerel.khrc.utils.Utilities;

import java.util.Date;

import retrofit2.Call;

public class ChatItem implements Parcelable {
    /**
     * Flag values stored in messageSender; addNewChat assigns ME.
     */
    public final static int SUPPORT = 0x1;
    public final static int ME = 0x2;
    /**
     * Rebuilds items through the Parcel constructor, so the read order there must stay in step
     * with writeToParcel.
     */
    public static final Creator<ChatItem> CREATOR = new Creator<ChatItem>() {
        @Override
        public ChatItem createFromParcel(Parcel in) {
            return new ChatItem(in);
        }

        @Override
        public ChatItem[] newArray(int size) {
            return new ChatItem[size];
        }
    };
    /**
     * Only id, user, attachment, date, message, status, sending, messageSender and dateObj cross a
     * Parcel; sendingCall is dropped.
     */
    private String id;
    @SerializedName("author")
    private String user;
    private Date dateObj;
    private String date;
    private String message = "";
    private boolean sending;
    private String status;
    private int messageSender;
    private String attachment;

    /**
     * After a Parcel round trip this is null, since nothing restores it.
     */
    private Call<String> sendingCall;


    public ChatItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value.
     */
    protected ChatItem(Parcel in) {
        id = in.readString();
        user = in.readString();
        attachment = in.readString();
        date = in.readString();
        message = in.readString();
        status = in.readString();
        sending = in.readByte() != 0;
        messageSender = in.readInt();
        dateObj = (Date) in.readSerializable();
    }

    /**
     * The string goes through setDate(String), which fills dateObj only; the date field itself
     * stays null.
     */
    public ChatItem(String id, String date, String message, String user) {
        this.id = id;
        this.user = user;
        setDate(date);
        this.message = message;
    }

    public ChatItem(String id, Date date, String message) {
        this.id = id;
        this.dateObj = date;
        this.message = message;
    }

    /**
     * Marks the item as still sending; id and the date string stay null.
     */
    public ChatItem(String user, Date date, String msg, String extra) {
        this.user = user;
        this.dateObj = date;
        this.message = msg;
        this.sending = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(user);
        dest.writeString(attachment);
        dest.writeString(date);
        dest.writeString(message);
        dest.writeString(status);
        // sending travels as a byte, 1 for true and 0 for false; the reading constructor treats
        // any nonzero byte as true.
        dest.writeByte((byte) (sending ? 1 : 0));
        dest.writeInt(messageSender);
        dest.writeSerializable(dateObj);
    }

    /**
     * Stamps the current time through the Date overload of setDate, so no string parsing happens
     * and the date string stays null.
     */
    public static ChatItem addNewChat(String msg) {
        ChatItem item = new ChatItem();
        item.setSending(true);
        item.setMessage(msg);
        item.setDate(new Date());
        item.setMessageSender(ME);

        return item;
    }

    /**
     * An item read from JSON has only the date string, so dateObj is built from it on first read.
     */
    public String getDate() {
        // When both are null, null is passed on to Utilities.getPassedTime.
        if (dateObj == null && date != null)
            setDate(date);

        return Utilities.getPassedTime(dateObj);
    }

    /**
     * If Utilities.parseMysqlDate throws, the stack trace is printed and dateObj falls back to the
     * current time.
     */
    public void setDate(String date) {
        try {
            this.dateObj = Utilities.parseMysqlDate(date);
        } catch (Exception e) {
            e.printStackTrace();
            this.dateObj = new Date();
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Replaces only dateObj and leaves the date string as it was; getDate reads dateObj whenever
     * it is set.
     */
    public void setDate(Date date) {
        this.dateObj = date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSending() {
        return sending;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getMessageSender() {
        return messageSender;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public ChatItem setMessageSender(int messageSender) {
        this.messageSender = messageSender;
        return this;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public Call<String> getSendingCall() {
        return sendingCall;
    }

    public void setSendingCall(Call<String> sendingCall) {
        this.sendingCall = sendingCall;
    }
}
