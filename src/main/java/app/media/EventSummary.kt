package app.media

import app.animation.CacheKeyUtils
import app.media.Event as EventItem

/**
 * Summary built from a thumbnail event, holding the summarized items.
 */
class EventSummary(thumbnail: Event) : Event() {

    var items = ArrayList<EventItem>()
    var cacheKey: String? = null

    init {
        mediaType = thumbnail.mediaType
        // The summary stores the hyphen-free device id, not the raw one.
        deviceId = thumbnail.getNormalizedDeviceId()
        signedUrl = thumbnail.signedUrl
        // The key is built once here, so later changes to the thumbnail do not update it.
        // startTime, timestamp and entryId are not copied and keep their defaults.
        cacheKey = CacheKeyUtils.buildCacheKey(
            thumbnail.entry,
            thumbnail
        )
        thumbnailUrl = thumbnail.thumbnailUrl
        description = thumbnail.description
    }
}
