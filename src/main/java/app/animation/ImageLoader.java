package app.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import imagecache.DiskCache;
import imageloader.ImageLoaderConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads images from URLs into views and bitmaps, through a memory cache and the disk cache set
 * up by CanaryApplication; also keeps the map snapshot of each location.
 */
public final class ImageLoader {

    private static final String TAG = "ImageLoader";
    private static final ImageLoader INSTANCE = new ImageLoader();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private ExecutorService executor;
    private OkHttpClient client;
    private ImageLoaderConfig config;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void init(ImageLoaderConfig config) {
        this.config = config;
    }

    /** Loads the image at url into the view; a view reused for another url ignores late results. */
    public void load(String url, ImageView view) {
        if (view == null) {
            return;
        }
        view.setTag(TAG.hashCode(), url);
        view.setImageDrawable(null);
        if (url == null || url.isEmpty()) {
            return;
        }
        Bitmap cached = memory.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        executor().execute(() -> {
            Bitmap bitmap = fetch(url);
            main.post(() -> {
                if (bitmap != null && url.equals(view.getTag(TAG.hashCode()))) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    /**
     * Fetches and decodes the image at url on the calling thread; when it cannot be had, a blank
     * placeholder (a notification still shows without its picture).
     */
    public Bitmap loadBitmap(String url) {
        Bitmap bitmap = fetch(url);
        return bitmap != null ? bitmap : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    /** Fetches and decodes the image at url on the calling thread; null when it cannot be had. */
    private Bitmap fetch(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        Bitmap bitmap = memory.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            byte[] data = null;
            DiskCache disk = config != null && config.getRequestConfig().isCacheOnDisk()
                    ? config.getDiskCache() : null;
            File file = disk != null ? disk.get(url) : null;
            if (file != null) {
                data = readAll(new FileInputStream(file));
            }
            if (data == null) {
                try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        return null;
                    }
                    data = response.body().bytes();
                }
                if (disk != null) {
                    disk.put(url, data);
                }
            }
            bitmap = decode(data);
            if (bitmap != null && (config == null || config.getRequestConfig().isCacheInMemory())) {
                memory.put(url, bitmap);
            }
            return bitmap;
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "Cannot load " + url, e);
            return null;
        }
    }

    /** Frees the memory cache; the loader stays usable. */
    public void release() {
        memory.evictAll();
    }

    public static void load(ImageView view, String url) {
        INSTANCE.load(url, view);
    }

    public static void loadImage(ImageView view, String url) {
        INSTANCE.load(url, view);
    }

    /** The location moved: its map snapshot is stale, so the next map view renders a new one. */
    public static void loadImage(Context context, int locationId) {
        clearLocationCache(context, locationId);
    }

    /** A photo picked by the user (fromCamera: taken with the camera, so turned upright from its EXIF). */
    public static Bitmap loadBitmap(Uri uri, Context context, boolean fromCamera) {
        try {
            byte[] data;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    return null;
                }
                data = readAll(in);
            }
            Bitmap bitmap = INSTANCE.decode(data);
            if (bitmap == null || !fromCamera) {
                return bitmap;
            }
            int orientation = new ExifInterface(new java.io.ByteArrayInputStream(data))
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "Cannot read " + uri, e);
            return null;
        }
    }

    public static Bitmap loadBitmap(Context context, int drawableRes) {
        return getBitmapFromVectorDrawable(context, drawableRes);
    }

    /** Draws a drawable resource (vector or bitmap) into a new bitmap of its intrinsic size. */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Forgets every cached image (sign-out). */
    public static void clearCache(Context context) {
        INSTANCE.memory.evictAll();
        ImageLoaderConfig config = INSTANCE.config;
        if (config != null && config.getDiskCache() != null) {
            config.getDiskCache().clear();
        }
    }

    public static void clearLocationCache(Context context, int locationId) {
        if (context != null) {
            snapshotFile(context, locationId).delete();
        }
    }

    public static void saveMapSnapshot(Context context, Bitmap bitmap, int locationId) {
        if (context == null || bitmap == null) {
            return;
        }
        File file = snapshotFile(context, locationId);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "Cannot save the map of location " + locationId, e);
        }
    }

    /** The saved map snapshot of the location, or null when none is saved. */
    public static Bitmap getMapSnapshot(Context context, int locationId) {
        if (context == null) {
            return null;
        }
        File file = snapshotFile(context, locationId);
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    private static File snapshotFile(Context context, int locationId) {
        return new File(new File(context.getFilesDir(), "map_snapshots"), "location_" + locationId + ".png");
    }

    private Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (config != null && config.getMaxWidth() > 0 && config.getMaxHeight() > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= config.getMaxWidth()
                    && options.outHeight / (sample * 2) >= config.getMaxHeight()) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            options.inPreferredConfig = config.getBitmapConfig();
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }
        return executor;
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
