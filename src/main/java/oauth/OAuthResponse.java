package oauth;

import com.google.gson.annotations.SerializedName;

/**
 * The token pair from POST /access_token/.
 */
public class OAuthResponse {

    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
}
