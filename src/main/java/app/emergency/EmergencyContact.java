package app.emergency;

import com.google.gson.annotations.SerializedName;

/**
 * A location's emergency number for one service:
 * {"id": 1, "customer": "/v1/customers/2/", "contact_type": "police", "number": "911",
 * "source": "user", "location": "/v1/locations/3/"}.
 */
public class EmergencyContact {
    /** The services a location keeps a number for; the names are the contact_type values. */
    public enum EmergencyType {
        police, fire, ems;

        public boolean equalsName(String name) {
            return name() != null && name().equalsIgnoreCase(name);
        }

        /** Null for an unknown or missing name. */
        public static EmergencyType fromName(String name) {
            for (EmergencyType type : values()) {
                if (type.equalsName(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    /** The services under their other name. */
    public static final class ContactType {
        public static final EmergencyType police = EmergencyType.police;
        public static final EmergencyType fire = EmergencyType.fire;
        public static final EmergencyType ems = EmergencyType.ems;

        private ContactType() {
        }
    }

    @SerializedName("id")
    public int id;
    @SerializedName("customer")
    public String customerId;
    @SerializedName("contact_type")
    public String contactType;
    @SerializedName("number")
    public String number = "";
    @SerializedName("source")
    public String source;
    @SerializedName("location")
    public String locationUri;

    public EmergencyType getType() {
        return EmergencyType.fromName(contactType);
    }

    public String getPhoneNumber() {
        return number;
    }
}
