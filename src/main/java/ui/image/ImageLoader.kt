package ui.image

import androidx.annotation.MainThread

/**
 * Load an image into the target provided.
 */
internal interface ImageLoader {

    /**
     * Load the image data passed in [result] into [target].
     */
    @MainThread
    suspend fun load(target: ViewTarget<*>, result: ImageResult)
}
