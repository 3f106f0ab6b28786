/*
 * Shows a swipeable pager of premium membership benefits for one location, with a label naming the
 * location and, when one matches, a chosen device. The arguments written by newInstance are read
 * in onViewCreated, which passes the location id into the view model and observes its location,
 * activeDevices and subscription data. The location observer rebuilds the pager rows. The
 * page-change callback logs analytics for each page and drives a cross-fade between the left icon
 * and contentLayout. The observers share the device and selectedMember fields, so each can format
 * the label with the other's latest value.
 */
package `is`.torratia.canary.fragments.settings

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.adapter.TextRowAdapter
import app.databinding.FragmentPremiumLearnMoreBinding
import app.device.Device
import app.location.Location2 as Location
import app.analytics.Analytics
import app.animation.AnimationHelper
import app.animation.ComponentFactory
import app.animation.UrlBuilder
import app.viewmodel.LocationDetailViewModel
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.text.style.CustomTypefaceSpan
import kotlin.math.abs

/**
 * Acts as its own click listener, so one onClick handles both views registered in onViewCreated.
 */
class PremiumServiceLearnMoreFragment : SettingsFragment(), View.OnClickListener {
    lateinit var binding: FragmentPremiumLearnMoreBinding

    /**
     * Set once and never cleared, so the read_membership_details event is logged at most once per
     * fragment instance, even though onPageScrolled fires repeatedly while position is 1.
     */
    private var membershipDetailsShown = false

    private lateinit var deviceViewModel: LocationDetailViewModel
    /**
     * Latest Location from the view model's location data; null until that data first emits.
     */
    private var device: Location? = null
    /**
     * The entry of activeDevices whose uuid equals the deviceUUID argument; null when nothing
     * matches or the argument is absent.
     */
    private var selectedMember: Device? = null

    override fun getAnalyticsScreenName(): String {
        return "membership_settings"
    }

    override fun onSettingsLoaded() {
        // ignored
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentPremiumLearnMoreBinding.inflate(inflater, container, false)
        val view: View = binding.root
        return view
    }

    override fun onResume() {
        super.onResume()
        headerController.setHeaderTitle(R.string.premium_service)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener(this)
        binding.contentLayout.setOnClickListener(this)

        // Registered before any adapter exists, which is why updatePageAlpha returns early when
        // the adapter is null.
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        // Fade pages out as they move away from the center
        binding.pager.setPageTransformer { page: View, position: Float ->
            val alpha = if (position < -1f || position > 1f) 0f else 1 - abs(position)

            // Example: a page at position 0.3, partly swiped left, gets alpha 0.7; pages beyond
            // one page-width are fully transparent.
            page.alpha = alpha
        }

        val arguments = arguments
        // Bundle.getInt returns 0 when the key is missing; locationId is null only when there are
        // no arguments at all.
        val locationId = arguments?.getInt("locationId")
        val deviceUUID = arguments?.getString("deviceUUID")

        deviceViewModel = ComponentFactory.createDownloadsModel(requireContext()).let {
            ViewModelProvider(
                this,
                it
            ).get(LocationDetailViewModel::class.java)
        }.apply {
            // The location id is pushed into the view model before any of its data is observed
            // below.
            this.locationId.value = locationId
        }

        deviceViewModel.run {

            // Both this observer and the location observer write bodyText in the same format, such
            // as "Front Door (Home)", or just the location name without a member. Whichever emits
            // last therefore sets the label, reading the other's stored field.
            activeDevices.observe(viewLifecycleOwner, Observer { devices ->
                selectedMember = devices.firstOrNull { it.uuid == deviceUUID }
                if (selectedMember == null) {
                    binding.bodyText.text = device?.name
                } else {
                    binding.bodyText.text = "${selectedMember?.name} (${device?.name})"
                }
            })

            location.observe(viewLifecycleOwner, Observer { device ->
                this@PremiumServiceLearnMoreFragment.device = device
                if (selectedMember == null) {
                    binding.bodyText.text = device.name
                } else {
                    binding.bodyText.text = "${selectedMember?.name} (${device.name})"
                }
                // Exposes the location to the layout's binding expressions; setupPages then
                // replaces the pager's adapter on every location emission.
                binding.device = device
                setupPages(device)
            })

            // viewState is assigned even when subscription is null. The title changes to Active
            // only when a membership profile exists, and nothing in this observer changes it back.
            subscription.observe(viewLifecycleOwner, Observer { subscription ->
                binding.viewState = subscription
                subscription?.let {
                    if (it.hasMembershipProfile()) {
                        binding.titleView.text = getString(R.string.active)
                        binding.titleView.setTextColor(
                            requireContext().getColor(
                                R.color.dark_moderate_cyan
                            )
                        )
                    }
                }
            })
        }

        // Converts 5dp to pixels, for example 10px at a density of 2. Negating it for the right
        // icon makes the two icons bounce in opposite directions with the same 400 argument.
        val bounceDistance = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            5f,
            this.resources.displayMetrics
        )

        AnimationHelper.startBounce(binding.leftIcon, false, bounceDistance, 400)
        AnimationHelper.startBounce(
            binding.rightIcon,
            false,
            -bounceDistance,
            400
        )
    }

    /**
     * Builds 3 rows, or 5 when the location supports safety features. Row order matters because
     * the analytics callback names screens by index and updatePageAlpha keys on the last two
     * indices.
     */
    private fun setupPages(device: Location) {
        val list = mutableListOf<TextRowAdapter.Row>(
            TextRowAdapter.Row(
                R.drawable.location_membership2,
                SpannableStringBuilder(getString(R.string.thirty_day_video_history)),
                SpannableStringBuilder(getString(R.string.thirty_day_video_history_dsc))
            )
        ).apply {
            add(
                TextRowAdapter.Row(
                    R.drawable.location_membership3,
                    SpannableStringBuilder(getString(R.string.motion_notification_with_video_clip_person)),
                    SpannableStringBuilder(getString(R.string.motion_notification_with_video_clip_person_dsc))
                )
            )

            // The two optional rows go between the fixed ones, so the desktop streaming row lands
            // at index 2 or 4.
            if (device.supportsSafetyFeatures()) {
                val blueClickSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val url =
                            Uri.parse(UrlBuilder.baseUrl)
                        val intent = Intent(Intent.ACTION_VIEW, url)
                        startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = ds.linkColor
                        ds.isUnderlineText = false
                    }
                }

                add(
                    TextRowAdapter.Row(
                        R.drawable.location_membership4,
                        SpannableStringBuilder(getString(R.string.personal_safety_button)),
                        SpannableStringBuilder(getString(R.string.panic_button_dsc))
                    )
                )

                add(
                    TextRowAdapter.Row(
                        R.drawable.location_membership6,
                        SpannableStringBuilder(getString(R.string.extended_device_warranty)),
                        SpannableStringBuilder(getString(R.string.extended_device_warranty_dsc))
                    )
                )
            }


            add(
                TextRowAdapter.Row(
                    R.drawable.location_membership5,
                    SpannableStringBuilder(getString(R.string.desktop_streaming)),
                    SpannableStringBuilder(getString(R.string.access_videos_on_web_from_your_laptop))
                )
            )
        }

        binding.pager.adapter = TextRowAdapter(
            list
        )
    }

    // Cross-fades the back-to-top layout and the left icon on the last two pages
    private fun updatePageAlpha(position: Int, positionOffset: Float) {
        val adapter = binding.pager.adapter ?: return
        val pageCount = adapter.itemCount
        // Example with 5 pages: at position 3 with offset 0.4 the alpha is 0.4, so contentLayout
        // is 40% visible and leftIcon 60%. At position 4 contentLayout is fully shown and leftIcon
        // hidden. Earlier pages keep contentLayout invisible.
        val alpha = when (position) {
            pageCount - 2 -> positionOffset
            pageCount - 1 -> 1f
            else -> 0f
        }

        binding.contentLayout.alpha = alpha
        binding.leftIcon.alpha = 1f - alpha
    }

    /**
     * Handles only the two ids listed below; clicks from any other view fall through the when and
     * do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_member_button -> {
                Analytics.logDetailedEvent(
                    "membership",
                    "add_membership",
                    "membership_settings",
                    null,
                    device?.id,
                    null
                )

                val adapter = binding.pager.adapter
                // With no adapter the count is 0, the comparison against -1 fails, and the click
                // pops the back stack.
                val pageCount = adapter?.itemCount ?: 0
                // Each click advances one page until the last page; a click there leaves the
                // screen instead.
                if (binding.pager.currentItem < pageCount - 1) {
                    binding.pager.currentItem = binding.pager.currentItem + 1
                } else {
                    activity?.supportFragmentManager?.popBackStackImmediate()
                }
            }
            R.id.back_to_top_layout -> {
                // Passing true makes the pager smooth-scroll back to the first benefit rather than
                // jump.
                binding.pager.setCurrentItem(0, true)
            }
        }
    }

    private fun createLinkText(
        text1: String,
        blueText: String,
        clickableSpan: ClickableSpan
    ): SpannableStringBuilder {

        val span1 = SpannableString(text1)
        val span2 = SpannableString(blueText)

        val reg = Typeface.createFromAsset(resources.assets, getString(R.string.gibson_light))
        val semi = Typeface.createFromAsset(resources.assets, getString(R.string.gibson_regular))
        span2.setSpan(clickableSpan, 0, blueText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            16f,
            resources.displayMetrics
        )


        span1.setSpan(CustomTypefaceSpan("", reg, textSize), 0, text1.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        span2.setSpan(CustomTypefaceSpan("", semi, textSize), 0, blueText.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        return SpannableStringBuilder().apply {
            append(span1)
            append(span2)
        }

    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            // position is the leftmost visible page and this runs on every scroll frame, so the
            // matching screen name can be logged many times during a single swipe. Positions above
            // 4 log nothing; with 3 pages only cases 0 to 2 are reached.
            when (position) {
                0 -> {
                    Analytics.logScreen("premium_service_learn_more_1")
                }
                1 -> {
                    Analytics.logScreen("premium_service_learn_more_2")
                    if (!membershipDetailsShown) {
                        membershipDetailsShown = true
                        Analytics.logEvent(
                            "membership",
                            "read_membership_details",
                            "membership_settings"
                        )
                    }
                }
                2 -> {
                    Analytics.logScreen("premium_service_learn_more_3")
                }
                3 -> {
                    Analytics.logScreen("premium_service_learn_more_4")
                }
                4 -> {
                    Analytics.logScreen("premium_service_learn_more_5")
                }
            }

            // Runs on every scroll frame after the analytics, so the cross-fade follows the finger
            // continuously rather than snapping on page selection.
            updatePageAlpha(position, positionOffset)
        }
    }

    companion object {

        /**
         * The keys here must match those read in onViewCreated. A null deviceUUID leaves
         * selectedMember null, so the label shows only the location name.
         */
        @JvmStatic
        fun newInstance(locationId: Int, deviceUUID: String?): PremiumServiceLearnMoreFragment {
            val fragment =
                PremiumServiceLearnMoreFragment()
            val args = Bundle()
            args.putInt("locationId", locationId)
            args.putString("deviceUUID", deviceUUID)

            fragment.arguments = args

            return fragment
        }
    }
}
