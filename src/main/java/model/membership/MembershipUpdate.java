package model.membership;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PATCH /v1/locations/{id}/members/{customer_id}/: the members list's presence switch.
 */
public class MembershipUpdate {

    @SerializedName("presence_notifications")
    public boolean admin;

    public MembershipUpdate(boolean admin) {
        this.admin = admin;
    }
}
