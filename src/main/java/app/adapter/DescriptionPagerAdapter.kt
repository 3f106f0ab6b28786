/*
 * Builds the five pages of a tour in a ViewPager. For each position, createView inflates one tour
 * layout and fills it from three lookups keyed by the same index: a title, a description and an
 * image. Page handling around createView belongs to BasePagerAdapter.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.databinding.ProMonitoringTourViewBinding
import `is`.torratia.canary.production_beta.R

class DescriptionPagerAdapter(var context: Context) : BasePagerAdapter() {


    /**
     * Positions 0 to 4 match getCount. Any other index yields an empty string, so an extra page
     * would show blank text.
     */
    private fun getDescription(position: Int): String {
        return when (position) {
            0 -> context.getString(R.string.come_and_go_dsc)
            1 -> context.getString(R.string.never_worry_missing_dsc)
            2 -> context.getString(R.string.your_always_in_control_dsc)
            3 -> context.getString(R.string.enable_pause_anytime_dsc)
            4 -> context.getString(R.string.need_to_pause_dsc)
            else -> ""
        }
    }

    private fun getTitle(position: Int): String {
        return when (position) {
            0 -> context.getString(R.string.come_and_go)
            1 -> context.getString(R.string.never_worry_missing)
            2 -> context.getString(R.string.your_always_in_control)
            3 -> context.getString(R.string.enable_pause_anytime)
            4 -> context.getString(R.string.need_to_pause)
            else -> ""
        }
    }

    /**
     * Returns null past index 4, which leaves the page's image empty.
     */
    private fun getIcon(position: Int): Drawable? {
        return when (position) {
            0 -> ContextCompat.getDrawable(context, R.drawable.come_and_go_image)
            1 -> ContextCompat.getDrawable(context, R.drawable.never_worry_missing_image)
            2 -> ContextCompat.getDrawable(context, R.drawable.your_always_in_control_image)
            3 -> ContextCompat.getDrawable(context, R.drawable.enable_pause_anytime_image)
            4 -> ContextCompat.getDrawable(context, R.drawable.need_to_pause_image)
            else -> null
        }
    }

    override fun createView(position: Int, pager: ViewPager): View {
        val inflater = LayoutInflater.from(context)
        // The pager is passed as parent so layout params resolve, but the view is not attached
        // here because attachToParent is false.
        val binding = ProMonitoringTourViewBinding.inflate(inflater, pager, false)
        // The title string goes into subtitleText and the description into titleText.
        binding.subtitleText.text = getTitle(position)
        binding.titleText.text = getDescription(position)
        binding.tourImage.setImageDrawable(getIcon(position))

        return binding.root
    }

    override fun getCount(): Int {
        return 5
    }
}
