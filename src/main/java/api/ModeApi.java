/*
 * Fetches the list of modes in a blocking call and stores it through the ModeDatabaseService
 * singleton before returning it. A failed request throws RetrofitError before anything is written.
 */
package api;

import android.content.Context;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import app.database.ModeDatabaseService;
import model.mode.ModeList;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.http.GET;

public class ModeApi {

    public interface ModeService {
        @GET("/v1/modes/")
        ModeList getModes();
    }

    public static ModeList fetchModes(Context context) throws RetrofitError {
        final RestAdapter adapterFactory = RetroFitAdapterFactory.f(true);

        ModeService service = adapterFactory.create(ModeService.class);

        ModeList modeList = service.getModes();

        ModeDatabaseService.instance.insertModes(context, modeList.modes);

        return modeList;
    }
}
