package `is`.torratia.canary.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityEntryDetailBinding
import app.factory.EntryViewModelFactory
import app.viewmodel.EntryViewModel
import `is`.torratia.canary.production_beta.R

/**
 * One timeline entry: its video pages, tags and events. Started with the extras "entryId" and
 * "position" (the video page to show first, -1 for the first one) from the timeline, the
 * dashboard, the overdue alert and notifications.
 */
class EntryDetailActivity : BaseActivity() {

    lateinit var binding: ActivityEntryDetailBinding
    lateinit var viewModel: EntryViewModel

    override fun getTrackingScreenName(): String = "entry_detail"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an entry there is nothing to show.
        val entryId = intent.getStringExtra("entryId")
        if (entryId == null) {
            finish()
            return
        }
        val position = intent.getIntExtra("position", -1)

        viewModel = ViewModelProvider(this, EntryViewModelFactory(this, entryId))
            .get(EntryViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_entry_detail)
        binding.lifecycleOwner = this
        binding.setEntry(viewModel)
        binding.setPosition(if (position < 0) 0 else position)

        binding.closeButton.setOnClickListener { finish() }
        viewModel.getEntryName().observe(this) { binding.titleText.text = it }
    }
}
