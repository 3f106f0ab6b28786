/*
 * Runs a paged tour of professional monitoring in a ViewPager, with a page counter, a progress bar
 * and a next/done button. onViewCreated installs the adapter, records the start time, shows the
 * total page count and logs the first screen. After that, onPageSelected refreshes the counter,
 * the button label, the progress bar and the per-page screen event on each page change. The button
 * steps forward one page; on the last page it logs completion with the start time and leaves
 * through the activity's back action.
 */
package `is`.torratia.canary.fragments.tutorials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.viewpager.widget.ViewPager
import app.adapter.DescriptionPagerAdapter
import app.analytics.Analytics
import analytics.ScreenName
import app.animation.MathUtils
import app.animation.ProgressBarAnimator
import app.databinding.ProMonitoringTourBinding
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.production_beta.R

class ProMonitoringTourFragment : SettingsFragment(), ViewPager.OnPageChangeListener, View.OnClickListener {

    private lateinit var binding: ProMonitoringTourBinding

    /**
     * Seconds from MathUtils.getTimeInSeconds, set in onViewCreated and sent with the completion
     * event.
     */
    private var startTime: Int = 0

    override fun onNavigationHidden() {
    }

    override fun getScreenName(): String {
        return ScreenName.PmOpen.screen()
    }

    override fun onClick(v: View?) {

        when (v) {
            // Compared by identity; nextView is the only view given this listener.
            binding.nextView -> {

                val index = binding.tourPager.currentItem

                val adapter = binding.tourPager.adapter

                // With 5 pages, index 4 equals 5 - 1 and takes the done path, while index 2 moves
                // to 3; with no adapter the else branch runs.
                if (adapter != null && index == adapter.count - 1) {

                    Analytics.trackEventDetailed("pm_tour", "pm_done", null, null, startTime, null)

                    activity?.onBackPressed()
                }
                else {
                    // Changing currentItem makes the pager call onPageSelected, which refreshes
                    // the labels and progress.
                    binding.tourPager.currentItem = binding.tourPager.currentItem+1
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProMonitoringTourBinding.inflate(inflater)
        return binding.root
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

        // One-based counter shown next to the total in descriptionView, e.g. index 2 of 5 shows
        // "3".
        binding.titleView.text = (position + 1).toString()

        // Keeps the label in step with onClick, which finishes the tour only on the last index.
        if (binding.tourPager.adapter != null && position == binding.tourPager.adapter!!.count - 1) {
            binding.nextView.text = getString(R.string.done)
        }
        else {
            binding.nextView.text = getString(R.string.skip)
        }

        // Without an adapter the divisor stays 0; with 5 pages the third page passes 3 and 5.
        var size = 0
        if (binding.tourPager.adapter != null) {
            size = binding.tourPager.adapter!!.count
        }

        ProgressBarAnimator.animateProgressByDivisor(position + 1, size,
                binding.root, binding.progressBar)

        // Only positions 0 to 4 log a screen, so any later pages log none.
        if (position == 0) {
            Analytics.trackScreen("pm_tour_1")
        }
        else if (position == 1) {
            Analytics.trackScreen("pm_tour_2")
        }
        else if (position == 2) {
            Analytics.trackScreen("pm_tour_3")
        }
        else if (position == 3) {
            Analytics.trackScreen("pm_tour_4")
        }
        else if (position == 4) {
            Analytics.trackScreen("pm_tour_5")
        }

    }

    override fun onStart() {
        super.onStart()
        headerListener.setHeaderTitle(R.string.professional_monitoring)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startTime = MathUtils.getTimeInSeconds()

        val ctx = requireContext()

        binding.tourPager.adapter = DescriptionPagerAdapter(ctx)
        binding.tourPager.addOnPageChangeListener(this)

        // Total page count, or 0 when no adapter is set.
        binding.descriptionView.text = (if (binding.tourPager.adapter == null) 0 else binding.tourPager!!.adapter!!.count).toString()

        binding.titleView.text = "1"

        // The pager does not report its first page as selected, so its screen is logged here.
        Analytics.trackScreen("pm_tour_1")

        binding.nextView.setOnClickListener(this)

        val vto = view.viewTreeObserver
        if (vto.isAlive) {

            // Draws the first page's progress once the layout has been measured
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    // Removed first so the progress is drawn only once, on the first layout pass.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // Draws page 1 of count by hand, since onPageSelected is not called for the
                    // starting page.
                    ProgressBarAnimator.animateProgressByDivisor(1,
                            binding.tourPager.adapter?.count ?: 0,
                            binding.root,
                            binding.progressBar)
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
