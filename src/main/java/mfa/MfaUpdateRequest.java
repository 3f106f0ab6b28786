package mfa;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PATCH /mfa/authenticators/{id}.
 */
public class MfaUpdateRequest {

    @SerializedName("enabled")
    public boolean enabled;
}
