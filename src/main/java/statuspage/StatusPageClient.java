package statuspage;

import java.util.List;

import app.animation.UrlBuilder;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * Reads the service's status page (Retrofit 2): its components, each "operational" or not. The
 * page lives at statuspage/ on the API's base URL.
 */
public interface StatusPageClient {

    @GET("components")
    Call<List<Component>> fetchComponents();

    /** Built on first use, against the base URL set at that time. */
    StatusPageClient instance = new Retrofit.Builder()
            .baseUrl(UrlBuilder.getBaseUrl() + "/statuspage/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(StatusPageClient.class);
}
