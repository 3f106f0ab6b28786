package api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import app.avatar.Avatar;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedOutput;

/**
 * Uploads a customer's picture as a JPEG body. The server files it under the signed-in customer,
 * whose URI the callers pass along.
 */
public class AvatarApi {

    public interface AvatarService {
        @POST("/v1/avatars/")
        void createAvatar(@Body TypedOutput image, Callback<Avatar> callback);
    }

    private static TypedOutput jpeg(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return new TypedByteArray("image/jpeg", bytes.toByteArray());
    }

    public static void upload(Bitmap bitmap, String customerUri, Callback<Avatar> callback) {
        RetroFitAdapterFactory.f(true)
                .create(AvatarService.class)
                .createAvatar(jpeg(bitmap), callback);
    }

    /** path: the new customer's URI, from the Location header of the sign-up. */
    public static void uploadAvatar(Bitmap bitmap, String path, Callback<Avatar> callback) {
        upload(bitmap, path, callback);
    }
}
