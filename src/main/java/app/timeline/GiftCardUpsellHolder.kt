/*
 * Drives a timeline footer that offers either a gift card or a membership, using a
 * LocationRepository whose available flag picks both the texts and what a click opens.
 * setSelection feeds the repository's locationId. Watching available rewrites the texts whenever
 * eligibility changes. A click needs a loaded location and then opens either a web page or the
 * settings screen.
 */
package app.timeline

import android.content.Context
import android.content.Intent
import android.view.View
import app.analytics.Analytics
import app.animation.MathUtils as SessionInfo
import app.animation.UrlBuilder
import app.databinding.SubscriptionFooterBinding
import app.viewmodel2.LocationRepository
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.SettingsFragmentStackActivity
import `is`.torratia.canary.ui.WebActivity

internal class GiftCardUpsellHolder(val binding: SubscriptionFooterBinding) : LifecycleViewHolder(binding.root), View.OnClickListener {
    val viewModel: LocationRepository

    init {
        viewModel = LocationRepository(binding.root.context)

        val context = binding.root.context
        binding.actionButton.setOnClickListener(this)

        // The holder is the observer's owner, so updates follow the state set through
        // LifecycleViewHolder's create, start, pause and destroy calls.
        viewModel.available.observe(this, {
            updateGiftCardText(context, it)
        })
    }

    fun setSelection(selection: Int) {
        viewModel.locationId.value = selection
    }

    override fun onClick(v: View?) {
        val context = binding.root.context
        // Without a loaded location nothing happens, since both targets need it.
        val location = viewModel.location.value ?: return
        val title = context.getString(R.string.activate_membership)

        // A null availability counts as not eligible and takes the settings path.
        if(viewModel.available.value == true) {
            Analytics.logEventDetail("giftcard_offer", "redeem_now_timeline", null, null, SessionInfo.currentSessionId(), null)
            val url = UrlBuilder.buildUrl(location, context, 0, "getgiftcard50_android")
            val intent = WebActivity.newInstance(context, url, title, true)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, SettingsFragmentStackActivity::class.java)
            intent.action = "sample_entry_upsell"
            intent.putExtra("extra_locationId", location.locationId)
            intent.putExtra("extra_deviceUUID", 0)
            intent.putExtra("modal", true)

            context.startActivity(intent)
        }
    }

    private fun updateGiftCardText(context: Context, eligible: Boolean) {
        if (eligible) {
            binding.secondaryText.setText(R.string.redeem_free_hundred_dollar_gift_card)
            binding.primaryText.setText(R.string.get_your_hundred_dollar_gift_card_today_when_you_upgrade_to_ps)
        } else {
            // When the subscription or its hour limit isn't loaded yet, the secondary text keeps
            // whatever it showed before.
            val maxTimelineHours = viewModel.subscription.value?.maxTimelineHours
            if (maxTimelineHours != null) {
                binding.secondaryText.text = context.getString(R.string.see_more_events_beyond, maxTimelineHours)
            }
            binding.primaryText.setText(R.string.with_membership_unlimited_access)
        }
    }
}
