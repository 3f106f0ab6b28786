package mfa;

import com.google.gson.annotations.SerializedName;

/**
 * One multi-factor authenticator of the signed-in customer (/mfa/authenticators). The fields stay
 * null when the JSON or the cached row lacks them; isEnabled and isVerified then read false.
 */
public class MfaDevice {

    /**
     * The kinds of authenticator; value() is the "type" the server takes.
     */
    public enum Type {
        TYPE_SMS("sms");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    @SerializedName("id")
    public Integer id;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("verified")
    public Boolean verified;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("phone")
    public String phone;
    @SerializedName("country_code")
    public String countryCode;
    @SerializedName("label")
    public String label;
    @SerializedName("extra")
    public String extra;
    @SerializedName("secret")
    public String secret;

    public int id() {
        return id;
    }

    public boolean isEnabled() {
        return Boolean.TRUE.equals(enabled);
    }

    public boolean isVerified() {
        return Boolean.TRUE.equals(verified);
    }
}
