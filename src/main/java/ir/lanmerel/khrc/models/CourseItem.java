/*
 * Holds one course as Gson reads it from JSON and carries it between screens as a Parcelable. The
 * public no-arg constructor lets Gson start from the field defaults, so a course without image or
 * is_open keeps "" and true. writeToParcel and the Parcel constructor must list the seven fields
 * in the same order, and CREATOR is what Android uses to rebuild the object on the receiving side.
 */
package ir.lanmerel.khrc.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A course (category) from the index's "category" array. It crosses activities as a Parcelable in
 * the "courses" extra.
 */
public class CourseItem implements Parcelable {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String desc;

    @SerializedName("image")
    private String image = "";

    @SerializedName("count")
    private int count;

    @SerializedName("order")
    private int order;

    /**
     * A course the server does not mark closed is open.
     */
    @SerializedName("is_open")
    private boolean isOpen = true;

    public CourseItem() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected CourseItem(Parcel in) {
        id = in.readString();
        title = in.readString();
        desc = in.readString();
        image = in.readString();
        count = in.readInt();
        order = in.readInt();
        // Any nonzero byte reads as open; writeToParcel writes only 1 or 0.
        isOpen = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(image);
        dest.writeInt(count);
        dest.writeInt(order);
        dest.writeByte((byte) (isOpen ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero, as the parcel holds only strings, ints and a byte, with no file descriptors.
        return 0;
    }

    public static final Creator<CourseItem> CREATOR = new Creator<CourseItem>() {
        @Override
        public CourseItem createFromParcel(Parcel in) {
            return new CourseItem(in);
        }

        @Override
        public CourseItem[] newArray(int size) {
            // Lets Parcel allocate typed arrays when an array of courses is unparcelled.
            return new CourseItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }

    public int getOrder() {
        return order;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
