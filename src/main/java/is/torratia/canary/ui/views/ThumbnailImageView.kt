/*
 * Image view that loads an Event's signed thumbnail URL through Coil and falls back to an API
 * fetch when that load fails. Data binding calls setThumbnail, which records the event in
 * thumbnail and enqueues a Coil request. On error, that request's ThumbnailCallback routes back
 * through applyThumbnail to loadThumbnail. The thumbnail field is the shared state: an API reply
 * is shown only if it still matches the event bound when it arrives.
 */
package `is`.torratia.canary.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import api.TimelineApi
import app.database.ThumbnailService
import app.media.Event
import coil.Coil
import coil.request.DefaultRequestOptions
import coil.request.ImageRequest
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class ThumbnailImageView : AppCompatImageView {
    var thumbnail: Event? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private fun showThumbnail(thumbnail: Event?, callback: ImageRequest.Listener) {
        val imageLoader = Coil.imageLoader(context)
        val requestOptions = DefaultRequestOptions()
        var requestBuilder = ImageRequest.Builder(context).defaults(requestOptions).apply {
            data(thumbnail?.signedUrl)
            target(this@ThumbnailImageView)
            // With no placeholder drawable, the view shows nothing new while the request runs.
            placeholder(null)
            listener(callback)
        }

        imageLoader.enqueue(requestBuilder.build())
    }

    private fun loadThumbnail(event: Event) {
        TimelineApi.getThumbnails(event.timestamp, event, object : Callback<Event> {
            override fun success(thumbnail: Event, response: Response) {
                // The fetched event is saved before the view check, so it is stored even when the
                // view has moved on to another event.
                ThumbnailService.saveThumbnail(context, thumbnail)

                val startTime = thumbnail.startTime
                val current = this@ThumbnailImageView.thumbnail

                // Only show the image if the view still holds the same event
                if (current != null && startTime == current.startTime) {
                    val view: ImageView = this@ThumbnailImageView
                    val url = thumbnail.signedUrl

                    val imageLoader = Coil.imageLoader(view.context)
                    // This request sets no listener, so a second failure does not loop back into
                    // loadThumbnail.
                    var requestBuilder = ImageRequest.Builder(view.context).defaults(imageLoader.defaults).apply {
                        data(url)
                        target(view)
                    }
                    imageLoader.enqueue(requestBuilder.build())
                }
            }

            override fun failure(error: RetrofitError) {

            }
        })
    }

    companion object {
        @JvmStatic
        @BindingAdapter("app:setThumbnail")
        fun setThumbnail(view: ThumbnailImageView, thumbnail: Event?) {
            view.bindThumbnail(thumbnail)
        }

        @JvmStatic
        fun applyThumbnail(view: ThumbnailImageView, event: Event) {
            view.loadThumbnail(event)
        }
    }

    fun bindThumbnail(data: Event?) {
        thumbnail = data
        showThumbnail(data, ThumbnailCallback(data, this))
    }
}
