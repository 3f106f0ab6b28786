/*
 * Shows timeline events as tappable thumbnail rows. setThumbnails copies the events into the
 * adapter's own list and redraws every row. Each holder keeps the event it last bound, so a tap
 * can log an analytics event and open EntryDetailActivity for that entry.
 */
package app.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DeviceEntryBinding
import app.media.Event
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.EntryDetailActivity
import app.analytics.Analytics
import app.animation.MathUtils

class TimelineAdapter : RecyclerView.Adapter<TimelineAdapter.ThumbnailHolder>() {

    private val thumbnails = mutableListOf<Event>()

    override fun onBindViewHolder(
            holder: ThumbnailHolder,
            position: Int) {

        // A position outside the list binds nothing, and the holder keeps its old contents.
        if (position in thumbnails.indices) holder.bind(thumbnails[position])
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int): ThumbnailHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = DeviceEntryBinding.inflate(inflater, parent, false)

        return ThumbnailHolder(binding)
    }

    fun setThumbnails(thumbnails: List<Event>) {

        this.thumbnails.clear()
        this.thumbnails.addAll(thumbnails)

        // Redraws every row, because no per-item difference is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = thumbnails.size

    class ThumbnailHolder(private val binding: DeviceEntryBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            binding.root.setOnClickListener(this)
        }

        private var thumbnail: Event? = null

        fun bind(thumbnail: Event) {

            val context = binding.root.context

            this.thumbnail = thumbnail

            binding.thumbnailView.bindThumbnail(thumbnail)
            binding.nameText.text = thumbnail.thumbnailUrl
            binding.thumbnailIcon.setImageResource(thumbnail.position)
            binding.timeText.text = context.getString(R.string.hour_timeline, thumbnail.thumbnailSize)
            // The count is used directly as a View visibility code; a null count gives 0, which is
            // View.VISIBLE.
            binding.timeText.visibility = thumbnail.count ?: 0
        }

        override fun onClick(view: View?) {

            // This is null if the holder is tapped before any bind; null values then go to the
            // analytics call and the intent extras.
            val entryId = thumbnail?.entry

            Analytics.trackEvent(
                    "video_played",
                    "timeline",
                    thumbnail?.getNormalizedDeviceId(),
                    MathUtils.currentValue(),
                    entryId)

            val intent = Intent(view?.context, EntryDetailActivity::class.java)

            intent.putExtra("entryId", entryId)
            intent.putExtra("thumbnail_id", thumbnail?.mediaType)

            // Nothing starts when the view is null.
            view?.context?.startActivity(intent)
        }
    }
}
