/*
 * Gson writes the setters' values under the keys type, phone and enabled. enabled is a primitive,
 * so if it is never set it goes out as false.
 */
package mfa;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST /mfa/authenticators.
 */
public class MfaCreateRequest {

    @SerializedName("type")
    private String type;
    @SerializedName("phone")
    private String phone;
    @SerializedName("enabled")
    private boolean enabled;

    public void setType(String type) {
        this.type = type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
