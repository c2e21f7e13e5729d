package ir.lanmerel.khrc.models;

import com.google.gson.annotations.SerializedName;

/**
 * A user in the doctor's list from get-users-list. status 0 is active, anything else inactive.
 */
public class UserItem {
    @SerializedName("id")
    private String id;

    @SerializedName("username")
    private String userName;

    @SerializedName("phone")
    private String phone;

    @SerializedName("status")
    private int status;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }
}
