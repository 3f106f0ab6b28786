package model.membership;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PATCH /v1/locations/{id}/members/{customer_id}/.
 */
public class MembershipUpdate {

    @SerializedName("admin")
    public boolean admin;

    public MembershipUpdate(boolean admin) {
        this.admin = admin;
    }
}
