/*
 * Binds a timeline recording into a data-bound row by handing it to one RecordingViewModel that
 * the layout reads, with the holder itself as the binding's lifecycle owner.
 */
package app.timeline

import app.databinding.EntryNveRowBinding
import app.media.Event
import app.recording.Recording
import app.viewmodel2.RecordingViewModel
import `is`.torratia.canary.ui.BaseActivity

class CardEntryHolder(activity: BaseActivity, binding: EntryNveRowBinding) : EntryViewHolder(binding.root, activity) {
    val cardView: RecordingViewModel

    init {
        binding.lifecycleOwner = this
        cardView = RecordingViewModel(activity.baseContext)
        binding.entry = cardView
    }

    override fun bindEntry(entry: Recording?) {
        when (entry) {
            // A null entry leaves the previously set recording in the view model.
            null -> return
            else -> {
                cardView.setEntry(entry)
            }
        }
    }

    override fun bindUpsell(thumbnail: Event) {
    }
}
