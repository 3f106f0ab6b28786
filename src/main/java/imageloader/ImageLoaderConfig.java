/*
 * Collects the image loader's settings through Builder and fixes them in an immutable object.
 * build copies the builder's values and fills in defaults where a field was left unset: a request
 * config that caches nowhere, and ARGB_8888 pixels.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import imagecache.DiskCache;

/** Settings of the app-wide image loader: caching, the size images are decoded to, the disk cache. */
public final class ImageLoaderConfig {

    private final Context context;
    private final ImageRequestConfig requestConfig;
    private final int maxWidth;
    private final int maxHeight;
    private final Bitmap.Config bitmapConfig;
    private final DiskCache diskCache;

    private ImageLoaderConfig(Builder builder) {
        context = builder.context;
        // With no request config set, the default builder leaves both in-memory and on-disk
        // caching off.
        requestConfig = builder.requestConfig != null
                ? builder.requestConfig : new ImageRequestConfig.Builder().build();
        // Width and height stay 0 unless setResizeDimensions was called.
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
        bitmapConfig = builder.bitmapConfig != null ? builder.bitmapConfig : Bitmap.Config.ARGB_8888;
        // Null when no disk cache was set on the builder.
        diskCache = builder.diskCache;
    }

    public Context getContext() { return context; }
    public ImageRequestConfig getRequestConfig() { return requestConfig; }
    public int getMaxWidth() { return maxWidth; }
    public int getMaxHeight() { return maxHeight; }
    public Bitmap.Config getBitmapConfig() { return bitmapConfig; }
    public DiskCache getDiskCache() { return diskCache; }

    public static final class Builder {
        private final Context context;
        private ImageRequestConfig requestConfig;
        private int maxWidth;
        private int maxHeight;
        private Bitmap.Config bitmapConfig;
        private DiskCache diskCache;

        public Builder(Context context) {
            // Keeps the application context when one exists, so the config does not hold the
            // passed context itself.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setRequestConfig(ImageRequestConfig requestConfig) {
            this.requestConfig = requestConfig;
            return this;
        }

        /** Images are decoded no larger than needed to cover width x height; null config means ARGB_8888. */
        public Builder setResizeDimensions(int width, int height, Bitmap.Config config) {
            this.maxWidth = width;
            this.maxHeight = height;
            this.bitmapConfig = config;
            return this;
        }

        public Builder setDiskCache(DiskCache diskCache) {
            this.diskCache = diskCache;
            return this;
        }

        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}
