package model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of invitations: {"meta": {...}, "objects": [Invitation]}.
 */
public class InvitationList {
    @SerializedName("objects")
    public List<Invitation> invitations = new ArrayList<>();
}
