/*
 * Collects edits to a location one setter at a time into fields that start null. Gson by default
 * leaves null fields out of the JSON, which is how unset fields stay out of the body. Several
 * setters write the same key, so the last call wins.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * Changes to a location's address and contact details, sent with PATCH /v1/locations/{id}/.
 * Only the fields that were set are sent. The flags tell the server how to treat the address:
 * verify it, take its suggestion, or accept it without confirmation.
 */
public class LocationUpdate {
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("address2")
    private String address2;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    /**
     * state, state_code and state_name are separate keys, and each is sent only if its own setter
     * was called.
     */
    @SerializedName("state_code")
    private String stateCode;
    @SerializedName("state_name")
    private String stateName;
    @SerializedName("zip")
    private String zip;
    @SerializedName("country_code")
    private String countryCode;
    /**
     * Serialized as "country", while countryCode goes out as "country_code".
     */
    @SerializedName("country")
    private String countryName;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    /**
     * The flags are boxed Booleans so that a flag set to false is still sent, while a flag that
     * was never set stays null and is omitted.
     */
    @SerializedName("verified")
    private Boolean verified;
    @SerializedName("verifying")
    private Boolean verifying;
    @SerializedName("confirmed")
    private Boolean confirmed;
    @SerializedName("skip_address_confirm")
    private Boolean skipAddressConfirm;
    @SerializedName("use_suggested")
    private Boolean useSuggested;
    @SerializedName("missing_info")
    private Boolean missingInfo;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Writes the same "name" key as setName; whichever is called last is sent.
     */
    public void setNickname(String nickname) {
        this.name = nickname;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Writes the same "address" key as setAddress, so the two overwrite each other.
     */
    public void setLine1(String line1) {
        this.address = line1;
    }

    /**
     * The second address line goes out as "address2".
     */
    public void setLine2(String line2) {
        this.address2 = line2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Takes a primitive, so once a flag is set it cannot be cleared back to null and left out.
     */
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setVerifying(boolean verifying) {
        this.verifying = verifying;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setSkipAddressConfirm(boolean skipAddressConfirm) {
        this.skipAddressConfirm = skipAddressConfirm;
    }

    public void setUseSuggested(boolean useSuggested) {
        this.useSuggested = useSuggested;
    }

    public void setMissingInfo(boolean missingInfo) {
        this.missingInfo = missingInfo;
    }
}
