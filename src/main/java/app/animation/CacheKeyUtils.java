package app.animation;

import app.media.Event;

/**
 * Keys under which the image cache keeps an entry's thumbnails: one image per entry and device,
 * whatever signed URL (which expires and changes) it was fetched from.
 */
public final class CacheKeyUtils {

    private CacheKeyUtils() {
    }

    /** e.g. "4711_1a2b3c" for entry 4711 seen by device 1a2b-3c. */
    public static String buildCacheKey(String entryId, Event thumbnail) {
        return entryId + "_" + thumbnail.getNormalizedDeviceId();
    }
}
