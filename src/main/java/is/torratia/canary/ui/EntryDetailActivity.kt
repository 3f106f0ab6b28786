package `is`.torratia.canary.ui

import android.os.Bundle
import android.widget.Toast
import api.TimelineApi
import app.adapter.VideoPlaybackPagerAdapter
import app.animation.UriUtils
import app.database.EntryDatabaseService
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.ActivityEntryDetailBinding
import app.factory.EntryViewModelFactory
import app.viewmodel.EntryViewModel
import `is`.torratia.canary.production_beta.R
import org.json.JSONException
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import util.DialogUtils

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

        // One video page per device of the entry; "position" picks the page shown first.
        val pagerAdapter = VideoPlaybackPagerAdapter(supportFragmentManager, true)
        binding.menuBinding.pager.adapter = pagerAdapter
        binding.pagerIndicator.attachToPager(binding.menuBinding.pager)
        viewModel.pageVideo.observe(this) { pages ->
            pagerAdapter.setVideos(pages)
            if (position in pages.indices) {
                binding.menuBinding.pager.currentItem = position
            }
        }

        binding.closeButton.setOnClickListener { finish() }
        binding.deleteIcon.setOnClickListener { confirmDelete(entryId) }
        viewModel.getEntryName().observe(this) { binding.titleText.text = it }
    }

    /**
     * Asks first; on confirmation the entry is deleted on the server (DELETE
     * /timeline/entries/{id}), then from the local store, and the screen closes.
     */
    private fun confirmDelete(entryId: String) {
        DialogUtils.showSimpleDialog(this, {
            deleteEntry(entryId)
        }, null, getString(R.string.delete_entry_title), getString(R.string.delete_entry_message),
            getString(R.string.delete), getString(R.string.cancel))
    }

    private fun deleteEntry(entryId: String) {
        showLoading(null)
        TimelineApi.deleteEntry(entryId, object : Callback<Void> {
            override fun success(result: Void?, response: Response) {
                hideLoading()
                EntryDatabaseService.deleteEntry(this@EntryDetailActivity, entryId)
                finish()
            }

            override fun failure(error: RetrofitError) {
                hideLoading()
                val message = try {
                    UriUtils.getErrorMessage(this@EntryDetailActivity, error)
                } catch (e: JSONException) {
                    error.message ?: error.toString()
                }
                Toast.makeText(this@EntryDetailActivity, message, Toast.LENGTH_LONG).show()
            }
        })
    }
}
