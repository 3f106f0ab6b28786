/*
 * Shows a paged explanation of professional monitoring for one location, optionally narrowed to
 * one device, and leads the user to upgrade. newInstance stores the ids in arguments, and
 * onViewCreated resolves them into location, device and subscription. Those decide both the header
 * state and the route onClick takes: the upsell fragment, a web page opened for result 9251, or
 * stepping through the pages. ViewPager scroll callbacks slide and fade pairs of stacked page
 * containers through crossfadePages and fade in page1Layout, and a one-shot layout listener
 * repositions the page images once sizes are known. savedPage is written in onPause and replayed
 * in onViewCreated, so a recreated view resumes on the same page.
 */
package `is`.torratia.canary.fragments.settings

import app.adapter.ColorPagerAdapter
import app.analytics.Analytics
import android.content.Intent
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.FloatRange
import androidx.viewpager.widget.ViewPager
import api.MembershipApi
import app.database.DeviceDatabaseService
import app.database.LocationStore
import app.database.SubscriptionDatabaseService
import app.databinding.ProMonitoringLearnMoreBinding
import app.device.Device
import `is`.torratia.canary.fragments.promonitoring.ProfessionalMonitoringUpSellFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.WebActivity
import app.location.Location2 as Location
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import app.subscription.DeviceSubscription as Membership
import app.animation.AnimationHelper
import app.animation.DisplayUtils
import app.animation.UrlBuilder

class ProMonitoringLearnMoreFragment : SettingsFragment(), ViewPager.OnPageChangeListener,
    View.OnClickListener {

    override fun getScreenName() = ""
    override fun showHelp() {}

    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * view exists.
     */
    lateinit var binding: ProMonitoringLearnMoreBinding
    /**
     * Kept only in this fragment instance, not in a Bundle, so it survives view recreation but not
     * recreation of the fragment itself.
     */
    private var savedPage: Int = 0
    /**
     * These three are filled in onViewCreated and stay null when the argument is missing or the
     * lookup finds nothing; onClick and onActivityResult branch on them.
     */
    private var location: Location? = null
    private var device: Device? = null
    private var subscription: Membership? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProMonitoringLearnMoreBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.learnMoreButton.setOnClickListener(this)
        binding.page1Layout.setOnClickListener(this)
        binding.pager.setOnPageChangeListener(this)
        val displayMetrics = resources.displayMetrics
        // Converts 5dp to pixels so the bounce has the same physical size on every density; at
        // density 3.0 this gives 15px.
        val bounceHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, displayMetrics)
        AnimationHelper.startBounce(binding.page2Icon, false, bounceHeight, 400)
        AnimationHelper.startBounce(binding.page1Icon, false, -bounceHeight, 400)
        DisplayUtils.dpToPx(context, 115f)
        // Image positions and measured sizes are only valid after the first layout pass, so the
        // image placement waits for it.
        view.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(view, this))
        // Bundle.getInt returns 0 for an absent key, so locationId is null only when there are no
        // arguments; newInstance with a null locationId leads to a lookup of id 0.
        val locationId = arguments?.getInt("locationId")
        val deviceId = arguments?.getString("deviceUUID")
        location = locationId?.let { LocationStore.findById(it) }
        device = deviceId?.let { DeviceDatabaseService.getDeviceByUuidFromApp(it) }
        // With a device the description reads as device then location, for example "Kitchen
        // (Home)"; without one it shows only the location name.
        device?.let {
            binding.pagerDescription.text = "${it.name} (${location?.name})"
        } ?: run {
            binding.pagerDescription.text = location?.name
        }
        subscription = locationId?.let { SubscriptionDatabaseService.findByLocationId(it) }
        // Without a device, an active profile anywhere on the location marks the header active;
        // otherwise the device's own profile decides. In the remaining case only the button text
        // changes and the header keeps its layout text.
        if (device == null && subscription?.hasActiveProfile() == true) {
            binding.headerText.text = getString(R.string.active)
            binding.headerText.setTextColor(requireContext().getColor(R.color.dark_moderate_cyan))
        } else if (subscription?.hasActiveProfileForDevice(device?.uuid) == true) {
            binding.headerText.text = getString(R.string.active)
            binding.headerText.setTextColor(requireContext().getColor(R.color.dark_moderate_cyan))
        } else
            binding.learnMoreButton.text = getString(R.string.upgrade_now)
        binding.pager.adapter = ColorPagerAdapter(requireContext())
        binding.pager.currentItem = savedPage
        // Setting the current item reports a selection only when it differs from the first page
        if (savedPage == 0) onPageSelected(savedPage)
        // Replay the page transitions up to the restored page
        if (savedPage >= 0)
            // For example, savedPage 2 calls positions 0, 1 and 2 with offset 0. This pins the
            // first two container pairs to their finished state and leaves the third pair at its
            // start.
            for (position in 0..savedPage) onPageScrolled(position, 0f, 0)
    }

    /**
     * A nested, not inner, class, so it reaches the fragment only through the reference passed in.
     */
    class GlobalLayoutListener(
        private val view: View,
        private val fragment: ProMonitoringLearnMoreFragment
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed first, so the relayout caused by changing image rules below does not run the
            // placement again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            fragment.run {
                placePageImage(binding.page3Layout, binding.page3Icon)
                placePageImage(binding.page4Layout, binding.page4Icon)
                placePageImage(binding.page5Layout, binding.page5Icon)
                placePageImage(binding.page6Layout, binding.page6Icon)
                placePageImage(binding.page7Layout, binding.page7Icon)
                placePageImage(binding.page8Layout, binding.page8Icon)
            }
        }
    }

    // Moves the image below the text when they would overlap and scales it to fill the width
    private fun placePageImage(topView: View, imageView: ImageView) {
        // The required gap between the text block and its image, in pixels.
        val bottomMargin = resources.getDimension(R.dimen.large_margin).toInt()
        // A negative difference means the two already overlap, which also takes this branch.
        if (imageView.top - topView.bottom < bottomMargin) {
            with(imageView.layoutParams as RelativeLayout.LayoutParams)
            {
                removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.BELOW, topView.id)
                // Reassigning the params requests a new layout so the changed rules take effect.
                imageView.layoutParams = this
            }

            // These are the sizes from the layout that has just finished, before the new rule
            // applies.
            val width = imageView.measuredWidth
            val height = imageView.measuredHeight
            val drawable: Drawable? = imageView.drawable

            if (drawable != null) {
                val intrinsicWidth = drawable.intrinsicWidth.toFloat()
                val intrinsicHeight = drawable.intrinsicHeight.toFloat()
                val scale: Float =
                    (width / intrinsicWidth).coerceAtLeast(height / intrinsicHeight)
                val matrix = Matrix()
                matrix.setScale(scale, scale)
                // Negative when the height ratio wins, so half the overflow is shifted left to
                // centre horizontally. A 1000x900 view with a 500x300 drawable scales by 3, giving
                // a width of 1500 and a shift of -250; the vertical offset stays 0, so the top
                // edge is kept.
                val remainingSpace = width - intrinsicWidth * scale
                matrix.postTranslate(remainingSpace / 2, 0f)
                imageView.scaleType = ImageView.ScaleType.MATRIX
                // The matrix is only honoured because the scale type was set to MATRIX on the line
                // above.
                imageView.imageMatrix = matrix
            }
        }
    }

    /**
     * position is the page at the left edge. Each case animates the next container pair by the
     * offset and pins the previous pair at 1.0, so a fast fling that skips callbacks still leaves
     * earlier pairs finished.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (position) {
            0 -> {
                crossfadePages(binding.page4Container, binding.page3Container, positionOffset)
            }
            1 -> {
                crossfadePages(binding.page4Container, binding.page3Container, 1.0f)
                crossfadePages(binding.page5Container, binding.page4Container, positionOffset)
            }
            2 -> {
                crossfadePages(binding.page5Container, binding.page4Container, 1.0f)
                crossfadePages(binding.page6Container, binding.page5Container, positionOffset)
            }
            3 -> {
                crossfadePages(binding.page6Container, binding.page5Container, 1.0f)
                crossfadePages(binding.page7Container, binding.page6Container, positionOffset)
            }
            4 -> {
                crossfadePages(binding.page7Container, binding.page6Container, 1.0f)
                crossfadePages(binding.page8Container, binding.page7Container, positionOffset)
                // Made visible from page 4 on; its actual opacity comes from updateBackToTopAlpha.
                binding.page1Layout.visibility = View.VISIBLE
            }
            5 -> {
                crossfadePages(binding.page8Container, binding.page7Container, 1.0f)
            }
        }
        updateBackToTopAlpha(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        // Reports names pm_learn_more_1 through pm_learn_more_6 for pages 0 to 5.
        if (position in 0..5) Analytics.trackView("pm_learn_more_${position + 1}")
    }

    override fun onPageScrollStateChanged(state: Int) {}

    // Fades the back-to-top button in near the end of the scroll onto the last page
    private fun updateBackToTopAlpha(position: Int, positionOffset: Float) {
        val adapter = binding.pager.adapter ?: return
        val count = adapter.count
        // Opaque on the last page and hidden before the second-to-last. While leaving the
        // second-to-last, it stays at 0 until offset 0.95, then rises linearly; offset 0.975 gives
        // 0.5 and offset 1 gives 1.
        binding.page1Layout.alpha =
            if (count - 1 == position) 1.0f
            else if (count - 2 > position) 0.0f
            else (20 * positionOffset - 19.0f).coerceAtLeast(0f)
    }

    override fun onPause() {
        super.onPause()
        savedPage = binding.pager.currentItem
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        header.setHeaderTitle(R.string.professional_monitoring)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Scrolls back to the first page with animation.
            R.id.back_to_top_layout -> binding.pager.setCurrentItem(0, true)
            R.id.add_member_button -> {
                // A known device with no active profile of its own on an existing subscription
                // goes to the in-app upsell.
                if (device != null && subscription != null && subscription?.hasActiveProfileForDevice(
                        device?.uuid
                    ) != true
                ) {
                    Analytics.trackEvent(
                        "pm_learn_more",
                        "pm_upgrade_now",
                        null,
                        device?.uuid,
                        location?.id,
                        null
                    )
                    // device and location are mutable properties, so the earlier null checks do
                    // not smart-cast them and the assertions are needed.
                    val fragment = ProfessionalMonitoringUpSellFragment.newInstance(
                        location!!.id,
                        "monthly",
                        "pro_monitoring",
                        device!!.uuid,
                        device!!.serialNumber
                    )
                    pushFragment(fragment, 0)
                } else if (subscription != null && subscription?.hasActiveProfile() != true) {
                    Analytics.trackEvent(
                        "pm_learn_more",
                        "pm_upgrade_now",
                        null,
                        device?.uuid,
                        location?.id,
                        null
                    )
                    // Locations that already have a membership profile get the membership URL,
                    // others the general one; 0 stands in for the device id when there is no
                    // device.
                    val url = if (subscription?.hasMembershipProfile() == true)
                        UrlBuilder.buildMembershipUrl(
                            location!!,
                            requireContext(),
                            "monthly",
                            false,
                            device?.deviceId ?: 0
                        )
                    else
                        UrlBuilder.buildUrl(
                            location!!,
                            requireContext(),
                            "monthly",
                            false,
                            device?.deviceId ?: 0
                        )
                    val webIntent = WebActivity.newInstance(
                        context,
                        url,
                        getString(R.string.professional_monitoring),
                        true
                    )
                    // The code 9251 is matched in onActivityResult to refresh the membership
                    // afterwards.
                    startActivityForResult(webIntent, 9251)
                } else {
                    // Taken when there is no subscription or the profile is already active; the
                    // button then walks through the pages.
                    Analytics.trackEvent(
                        "pm_learn_more",
                        "pm_learn_more",
                        null,
                        device?.uuid,
                        location?.id,
                        null
                    )

                    with(binding) {
                        when (pager.currentItem) {
                            0 -> pager.setCurrentItem(1)
                            1 -> pager.setCurrentItem(2)
                            2 -> pager.setCurrentItem(3)
                            3 -> pager.setCurrentItem(4)
                            // On page 4 the button leaves the screen instead of advancing; on page
                            // 5 it does nothing.
                            4 -> activity?.supportFragmentManager?.popBackStackImmediate()
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refetches for any result code, since the web page gives no structured result.
        if (requestCode == 9251) {
            MembershipApi.getMembership(
                location!!.id,
                object : Callback<Membership> {
                    override fun success(t: Membership?, response: Response) {
                        // The response is asynchronous and may arrive after the fragment is
                        // detached or its view destroyed.
                        if (!isAdded || view == null) return
                        // Uses the same active test as onViewCreated. The fetched membership is
                        // not stored in subscription, so onClick still decides from the value
                        // loaded when the view was created.
                        if (device == null && t?.hasActiveProfile() == true) {
                            binding.headerText.text = getString(R.string.active)
                            binding.headerText.setTextColor(
                                requireContext().getColor(R.color.dark_moderate_cyan)
                            )
                        } else if (t?.hasActiveProfileForDevice(device?.uuid) == true) {
                            binding.headerText.text = getString(R.string.active)
                            binding.headerText.setTextColor(
                                requireContext().getColor(R.color.dark_moderate_cyan)
                            )
                        }
                    }

                    // On failure the header keeps its previous state.
                    override fun failure(error: RetrofitError) {}
                }
            )
        }
    }

    private fun crossfadePages(
        topView: View,
        bottomView: View,
        @FloatRange(from = 0.0, to = 1.0) progress: Float
    ) {
        // Position and opacity are set separately; both use the same progress, 0 showing
        // bottomView and 1 showing topView.
        slidePages(topView, bottomView, progress)
        crossfadeViews(topView, bottomView, progress)
    }

    private fun crossfadeViews(
        topView: View,
        bottomView: View,
        @FloatRange(from = 0.0, to = 1.0) progress: Float
    ) {
        // Maps progress 0..1 onto -1..1, so bottomView fades out over the first half and topView
        // fades in over the second half, with both invisible at 0.5. Progress 0.75 gives topView
        // alpha 0.5 and bottomView alpha 0.
        val adjustedProgress = 2 * (progress - 0.5f)
        val topAlpha = adjustedProgress.coerceAtLeast(0f)
        val bottomAlpha = (-adjustedProgress).coerceAtLeast(0f)

        topView.visibility = View.VISIBLE
        bottomView.visibility = View.VISIBLE

        topView.alpha = topAlpha
        bottomView.alpha = bottomAlpha
    }

    private fun slidePages(
        topView: View,
        bottomView: View,
        @FloatRange(from = 0.0, to = 1.0) progress: Float
    ) {
        bottomView.visibility = View.VISIBLE
        topView.visibility = View.VISIBLE
        // The height of topView's parent is used for both views, so the two containers are
        // expected to share it.
        val parent = topView.parent as ViewGroup
        val height = parent.height.toFloat()
        // bottomView rises out of the top while topView rises from below. With a height of 1000
        // and progress 0.3, bottomView sits at -300 and topView at 700.
        bottomView.y = -progress * height
        topView.y = height * (1 - progress)
    }

    companion object {
        @JvmStatic
        fun newInstance(locationId: Int?, deviceUUID: String?): ProMonitoringLearnMoreFragment =
            ProMonitoringLearnMoreFragment().apply {
                val args = Bundle()
                // A null id is left out of the bundle, and onViewCreated then reads the defaults
                // of Bundle for that key.
                locationId?.let { args.putInt("locationId", it) }
                deviceUUID?.let { args.putString("deviceUUID", it) }
                arguments = args
            }
    }
}
