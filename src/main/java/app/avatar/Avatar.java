package app.avatar;

import com.google.gson.annotations.SerializedName;

/**
 * A customer's picture: {"id": 5, "resource_uri": "/v1/avatars/5/",
 * "customer": "/v1/customers/2/", "image": "https://...", "thumbnail_url": "https://...",
 * "url": "https://..."}.
 */
public class Avatar {
    @SerializedName("id")
    public int id;
    @SerializedName("resource_uri")
    public String resourceUri;
    @SerializedName("customer")
    public String customerUri;
    @SerializedName("image")
    public String image;
    @SerializedName("thumbnail_url")
    public String thumbnailUrl;
    @SerializedName("url")
    public String url;
}
