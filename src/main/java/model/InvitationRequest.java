package model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a new invitation: {"invitation": Invitation}.
 */
public class InvitationRequest {
    @SerializedName("invitation")
    public Invitation invitation;

    public InvitationRequest(Invitation invitation) {
        this.invitation = invitation;
    }
}
