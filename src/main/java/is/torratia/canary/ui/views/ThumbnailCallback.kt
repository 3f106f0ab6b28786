package `is`.torratia.canary.ui.views

import app.media.Event
import coil.request.ImageRequest

class ThumbnailCallback(private val event: Event?, private val view: ThumbnailImageView): ImageRequest.Listener{

    // When the image fails to load, fetch the thumbnail from the API instead
    override fun onError(request: ImageRequest, throwable: Throwable) {

        // Uses the event this callback was created with. A null event skips the fallback fetch.
        event?.let {
            ThumbnailImageView.applyThumbnail(view, it)
        }
    }

}
