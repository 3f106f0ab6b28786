package ui.image

import android.graphics.drawable.Drawable

/**
 * The final result for an image request.
 */
sealed class ImageResult {
    /**
     * A successful image load.
     */
    class Success(
        val drawable: Drawable,
        val crossfade: Boolean
    ) : ImageResult()

    /**
     * A failed image load.
     */
    class Error(
        val drawable: Drawable?
    ) : ImageResult()
}
