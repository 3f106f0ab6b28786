/*
 * Holds an invitation as Gson maps it from JSON and derives display values from it. The name falls
 * back from the name field to first and last name, and the title falls back further to the e-mail.
 * It also gives initials and a location id parsed from a URI. id and email each have two getters
 * for the same field. Setters only store, so derived values follow the fields on every call.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * An invitation to become a member of a location:
 * {"id": 7, "email": "a@b.c", "first_name": "Ann", "last_name": "Lee", "phone": "...",
 * "status": "pending", "user_type": "primary", "type": "...", "role": "...",
 * "location": "/v1/locations/3/", "sent_at": "...", "expires_at": "...", "code": "...",
 * "active": true, "resource_uri": "/v1/invitations/7/"}
 */
public class Invitation {
    /**
     * Primitive, so an absent id reads 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("status")
    private String status;
    @SerializedName("user_type")
    private String userType;
    @SerializedName("type")
    private String type;
    @SerializedName("role")
    private String role;
    @SerializedName("location")
    private String location;
    @SerializedName("sent_at")
    private Date sentAt;
    @SerializedName("expires_at")
    private Date expiresAt;
    @SerializedName("code")
    private String code;
    @SerializedName("active")
    private boolean active;
    @SerializedName("resource_uri")
    private String resourceUri;

    public int getId() {
        return id;
    }

    public int id() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** The invitee's name: the name field, else first and last name. */
    public String getName() {
        // An empty name counts as missing: {"name": "", "first_name": "Ann"} gives Ann.
        return name != null && !name.isEmpty() ? name : fullName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String fullName() {
        StringBuilder full = new StringBuilder();
        if (firstName != null) {
            // Parts are trimmed, so " Ann " and "Lee " give "Ann Lee". A blank last name is
            // skipped, so no stray space appears.
            full.append(firstName.trim());
        }
        if (lastName != null && !lastName.trim().isEmpty()) {
            if (full.length() > 0) {
                full.append(' ');
            }
            full.append(lastName.trim());
        }
        return full.toString();
    }

    /** The invitee's name, or the e-mail address when no name is known. */
    public String title() {
        String fullName = getName();
        // With no name fields set, the name is empty and the e-mail is used instead.
        return fullName == null || fullName.isEmpty() ? email : fullName;
    }

    /** Upper-case first letters of the first and last name. */
    public String getInitials() {
        StringBuilder initials = new StringBuilder();
        // Blank parts are skipped, so a missing last name gives one letter: "ann" and null give A.
        for (String part : new String[]{firstName, lastName}) {
            if (part != null && !part.trim().isEmpty()) {
                initials.append(Character.toUpperCase(part.trim().charAt(0)));
            }
        }
        return initials.toString();
    }

    public String getEmail() {
        return email;
    }

    public String email() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /** The location's resource URI. */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The numeric id at the end of the location URI ("/v1/locations/3/" gives 3); 0 without one.
     * A stored invitation keeps its location URI in resourceUri.
     */
    public int getLocationId() {
        // Only a null location falls back to resourceUri. An empty location stays, and it yields 0
        // below.
        String uri = location != null ? location : resourceUri;
        if (uri == null) {
            return 0;
        }
        // Splitting "/v1/locations/3/" yields "", "v1", "locations", "3", because Java drops
        // trailing empty strings. The loop still skips empty parts so that it reaches the last
        // real segment.
        String[] parts = uri.split("/");
        for (int i = parts.length - 1; i >= 0; i--) {
            if (!parts[i].isEmpty()) {
                try {
                    // Only the last non-empty segment is tried. A URI ending in a word gives 0
                    // without looking further left.
                    return Integer.parseInt(parts[i]);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    public Date getSentAt() {
        return sentAt;
    }

    public void setSentAt(Date sentAt) {
        this.sentAt = sentAt;
    }

    public Date getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(Date expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Primitive, so a missing "active" key reads false.
     */
    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }
}
