package app.location;

import app.account.Customer;
import app.account.CustomerSession;
import app.database.CustomerDatabaseService;
import app.device.Device;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A home (location) of the customer: its address, position, geofence, arming mode and flags.
 * The callers know it under two names; {@link Location2} is the one the store, the API and the
 * bindings hand out, so every instance is a Location2.
 * <p>
 * Serialized as the location resource, e.g.
 * {"id": 3, "resource_uri": "/v1/locations/3/", "name": "Home", "address": "1 Main St",
 * "address2": "Apt 2", "city": "Springfield", "state": "IL", "zip": "62701", "country_code": "US",
 * "lat": 39.8, "lng": -89.6, "geofence_radius": 150, "mode": "home", "is_private": false, ...}
 */
public class Location {
    @SerializedName("id")
    private int id;
    @SerializedName("resource_uri")
    private String resourceUri;
    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("address2")
    private String addressTwo;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("zip")
    private String zip;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("country")
    private String country;
    @SerializedName("lat")
    private double latitude;
    @SerializedName("lng")
    private double longitude;
    @SerializedName("geofence_radius")
    private int geofenceRadius;
    @SerializedName("mode")
    private LocationMode mode;
    @SerializedName("is_private")
    private boolean privacy;
    @SerializedName("night_mode_enabled")
    private boolean nightModeEnabled;
    @SerializedName("auto_mode_enabled")
    private boolean autoModeEnabled;
    @SerializedName("owner")
    private String owner;
    @SerializedName("customers")
    @JsonAdapter(CustomersAdapter.class)
    private List<Customer> customers;
    @SerializedName("customer_present")
    private List<String> customerPresent;
    @SerializedName("created")
    private Date created;
    @SerializedName("last_modified")
    private Date lastModified;
    @SerializedName("verified")
    private boolean verified;
    @SerializedName("address_verified")
    private boolean addressVerified;
    @SerializedName("setting_id")
    private Integer settingId;
    @SerializedName("customer_token")
    private Integer customerToken;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("active")
    private boolean active = true;
    @SerializedName("pro_active")
    private boolean proActive;
    @SerializedName("devices")
    private List<Device> devices;

    /** Country names or codes that mean the United States. */
    public static boolean isUnitedStates(String country) {
        if (country == null) {
            return false;
        }
        String c = country.trim().toUpperCase(Locale.US);
        return c.equals("US") || c.equals("USA") || c.equals("UNITED STATES")
            || c.equals("UNITED STATES OF AMERICA");
    }

    public static boolean isUs(String country) {
        return isUnitedStates(country);
    }

    /** An address in the United States or Canada needs a state (province). */
    public static boolean isStateRequired(String country) {
        if (country == null) {
            return false;
        }
        String c = country.trim().toUpperCase(Locale.US);
        return isUnitedStates(c) || c.equals("CA") || c.equals("CANADA");
    }

    public int getId() {
        return id;
    }

    public int getLocationId() {
        return id;
    }

    public void setLocationId(int id) {
        this.id = id;
    }

    public String stringId() {
        return String.valueOf(id);
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }

    public String getLocationUri() {
        return resourceUri;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String nickname() {
        return name;
    }

    public void setNickname(String nickname) {
        this.name = nickname;
    }

    /** The name, or the first address line when the location has no name. */
    public String displayName() {
        return name == null || name.isEmpty() ? address : name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String line1() {
        return address;
    }

    public void setLine1(String line1) {
        this.address = line1;
    }

    public String getAddress1() {
        return address;
    }

    public String getAddressLine1() {
        return address;
    }

    public void setAddressLine1(String line1) {
        this.address = line1;
    }

    public String getAddressTwo() {
        return addressTwo;
    }

    public void setAddressTwo(String addressTwo) {
        this.addressTwo = addressTwo;
    }

    public String line2() {
        return addressTwo;
    }

    public void setLine2(String line2) {
        this.addressTwo = line2;
    }

    public String getAddress2() {
        return addressTwo;
    }

    public String getAddressLine2() {
        return addressTwo;
    }

    public void setAddressLine2(String line2) {
        this.addressTwo = line2;
    }

    /** The third line of a postal address: postal code. */
    public String getAddressLine3() {
        return zip;
    }

    /** The unit (apartment) is the second address line. */
    public String getUnit() {
        return addressTwo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String city() {
        return city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String state() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String zip() {
        return zip;
    }

    public String getPostalCode() {
        return zip;
    }

    public void setPostalCode(String postalCode) {
        this.zip = postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String countryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /** One line: address, unit, city, state and zip, leaving out the empty parts. */
    public String getDisplayText() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{address, addressTwo, city, state, zip}) {
            if (part != null && !part.isEmpty()) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(part);
            }
        }
        return text.toString();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** A location whose coordinates were never set keeps 0, 0. */
    public boolean hasCoordinates() {
        return latitude != 0 || longitude != 0;
    }

    public double latitude() {
        return latitude;
    }

    public double longitude() {
        return longitude;
    }

    public int id() {
        return getId();
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public int getGeofenceRadius() {
        return geofenceRadius;
    }

    public void setGeofenceRadius(int geofenceRadius) {
        this.geofenceRadius = geofenceRadius;
    }

    public int getRadius() {
        return geofenceRadius;
    }

    public void setRadius(int radius) {
        this.geofenceRadius = radius;
    }

    public LocationMode getMode() {
        return mode;
    }

    public void setMode(LocationMode mode) {
        this.mode = mode;
    }

    public boolean isPrivacy() {
        return privacy;
    }

    public boolean isPrivate() {
        return privacy;
    }

    public void setPrivacy(boolean privacy) {
        this.privacy = privacy;
    }

    public boolean isNightModeEnabled() {
        return nightModeEnabled;
    }

    public boolean getNightModeEnabled() {
        return nightModeEnabled;
    }

    public void setNightModeEnabled(boolean nightModeEnabled) {
        this.nightModeEnabled = nightModeEnabled;
    }

    /** The night-mode switch shows whether night mode is on. */
    public boolean isToggleEnabled() {
        return nightModeEnabled;
    }

    public boolean isAutoModeEnabled() {
        return autoModeEnabled;
    }

    public void setAutoModeEnabled(boolean autoModeEnabled) {
        this.autoModeEnabled = autoModeEnabled;
    }

    public void setAutoMode(boolean autoMode) {
        this.autoModeEnabled = autoMode;
    }

    /** The owner's customer URI. */
    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getAccountId() {
        return owner;
    }

    public String getCustomerResourceUri() {
        return owner;
    }

    public String getOwnerResourceUri() {
        return owner;
    }

    /** The location's members. */
    public List<Customer> getCustomers() {
        return customers == null ? new ArrayList<>() : customers;
    }

    public void setCustomers(List<Customer> customers) {
        this.customers = customers;
    }

    public List<String> getCustomerPresent() {
        return customerPresent;
    }

    public void setCustomerPresent(List<String> customerPresent) {
        this.customerPresent = customerPresent;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isAddressVerified() {
        return addressVerified;
    }

    public void setAddressVerified(boolean addressVerified) {
        this.addressVerified = addressVerified;
    }

    /** A US address has to be verified before monitoring can use it. */
    public boolean requiresVerification() {
        return isUnitedStates() && !addressVerified;
    }

    /** Professional monitoring can serve the location: a US address, verified. */
    public boolean isPro() {
        return isUnitedStates() && addressVerified;
    }

    public Integer getSettingId() {
        return settingId;
    }

    public void setSettingId(Integer settingId) {
        this.settingId = settingId;
    }

    public Integer getCustomerToken() {
        return customerToken;
    }

    public void setCustomerToken(Integer customerToken) {
        this.customerToken = customerToken;
    }

    /** The location's contact email; the stored location has none, so its owner's (a stored customer). */
    public String getEmail() {
        if (email == null && owner != null) {
            Customer ownerCustomer = CustomerDatabaseService.getCustomerByResourceUri(owner);
            return ownerCustomer == null ? null : ownerCustomer.email;
        }
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** The monitoring form asks for the state field (shown in the email row) where a state is needed. */
    public boolean isEmailRequired() {
        return isStateRequired(countryCode);
    }

    public boolean getActive() {
        return active;
    }

    public boolean isAvailable() {
        return active;
    }

    public boolean isProActive() {
        return proActive;
    }

    public void setProActive(boolean proActive) {
        this.proActive = proActive;
    }

    /** Professional monitoring runs on a paid plan; the server marks such locations pro_active. */
    public boolean hasPaidPlan() {
        return proActive;
    }

    /** The location's plan is a paid (premium) one. */
    public boolean isPremium() {
        return hasPaidPlan();
    }

    /** Professional monitoring is offered for active locations in the United States. */
    public boolean isProMonEligible() {
        return active && isUnitedStates();
    }

    public boolean isUnitedStates() {
        return isUnitedStates(countryCode);
    }

    /** The safety (panic) service is offered in the United States only. */
    public boolean isSafetrekAvailable() {
        return isUnitedStates();
    }

    public boolean supportsSafetyFeatures() {
        return isSafetrekAvailable();
    }

    /** The location's devices, when the location came with them; else null. */
    public List<Device> getDevices() {
        return devices;
    }

    /** The devices as listed apart (GET /v1/devices/?location=), for the store to save with it. */
    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    /** The customer owns the location. */
    public boolean isOwnedBy(Customer customer) {
        return customer != null && owner != null && owner.equals(customer.resourceUri);
    }

    public boolean ownedBy(Customer customer) {
        return isOwnedBy(customer);
    }

    /** The signed-in customer owns the location. */
    public boolean isOwner() {
        return isOwnedBy(CustomerSession.current());
    }

    /** The customer is at the location now: its URI is among those present. */
    public boolean isSelected(Customer customer) {
        return customer != null && customerPresent != null && customerPresent.contains(customer.resourceUri);
    }

    /** The customer is a member of the location. */
    public boolean hasCustomer(Customer customer) {
        if (customer == null) {
            return false;
        }
        for (Customer member : getCustomers()) {
            if (customer.resourceUri.equals(member.resourceUri)) {
                return true;
            }
        }
        return false;
    }

    /** The customer may change the location's service plans: only its owner may. */
    public boolean isAllowedFor(Customer customer) {
        return isOwnedBy(customer);
    }

    /** The location is active and the customer belongs to it. */
    public boolean isActiveFor(Customer customer) {
        return active && (isOwnedBy(customer) || hasCustomer(customer));
    }

    /** The customer owns the location or is one of its members. */
    public boolean isAccessibleBy(Customer customer) {
        return isOwnedBy(customer) || hasCustomer(customer);
    }

    /** A membership can be offered to the customer here: the owner, at a US location. */
    public boolean isEligibleForMembership(Customer customer) {
        return isOwnedBy(customer) && isUnitedStates();
    }

    /** More than one member shares the location. */
    public boolean hasFamilyMembership() {
        return getCustomers().size() > 1;
    }

    /**
     * The members of a location come as customer objects, or as bare customer URIs, which give a
     * customer holding only its resourceUri.
     */
    public static class CustomersAdapter extends TypeAdapter<List<Customer>> {
        private static final Gson GSON = new Gson();

        @Override
        public void write(JsonWriter out, List<Customer> value) throws IOException {
            GSON.toJson(value, new TypeToken<List<Customer>>() {}.getType(), out);
        }

        @Override
        public List<Customer> read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            List<Customer> members = new ArrayList<>();
            in.beginArray();
            while (in.hasNext()) {
                if (in.peek() == JsonToken.STRING) {
                    Customer member = new Customer();
                    member.resourceUri = in.nextString();
                    members.add(member);
                } else {
                    members.add(GSON.fromJson(in, Customer.class));
                }
            }
            in.endArray();
            return members;
        }
    }
}
