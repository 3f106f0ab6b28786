/*
 * An immutable pair of cache flags built through Builder; build copies the builder's two flags.
 */
package imageloader;

/** How an image request is cached: in memory, on disk, or both. */
public final class ImageRequestConfig {

    private final boolean cacheInMemory;
    private final boolean cacheOnDisk;

    private ImageRequestConfig(Builder builder) {
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    public static final class Builder {
        /**
         * Both flags start false, so a builder with no setters called asks for no caching at all.
         */
        private boolean cacheInMemory;
        private boolean cacheOnDisk;

        public Builder setCacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder setCacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public ImageRequestConfig build() {
            return new ImageRequestConfig(this);
        }
    }
}
