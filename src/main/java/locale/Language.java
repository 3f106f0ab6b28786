package locale;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of the bundled language and country lists (res/raw/locale.json, countries.json):
 * {"code": "US", "name": "United States", "dialCode": "+1", "countryCode": "US"} or
 * {"code": "en", "name": "English"}. As a setting choice it has an id, a value and a detail.
 */
public class Language {
    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("dialCode")
    public String dialCode;
    @SerializedName("countryCode")
    public String countryCode;
    @SerializedName("id")
    public String id;
    @SerializedName("value")
    public String value;
    @SerializedName("detail")
    public String detail;
}
