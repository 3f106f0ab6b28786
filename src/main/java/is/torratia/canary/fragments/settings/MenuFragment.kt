/*
 * Hosts the settings menu screen: a RecyclerView of menu entries built from the current location,
 * plus a promotional banner whose content and click action depend on a BannerType computed once in
 * onViewCreated. Data arrives through the view model's LiveData streams (location, subscription,
 * activated devices, emergency-call flag and masking preferences), which fill the fragment's
 * fields and then rebuild the list or redraw the banner. Taps on menu entries go through
 * onItemClicked to child fragments, web pages or a masking device picker. Taps on any of the three
 * banner rows go to onBannerClick. Web pages open through activityLauncher, and a RESULT_OK from
 * them reloads subscription details, which can redraw the banner.
 */
package `is`.torratia.canary.fragments.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import `is`.torratia.canary.fragments.setup.SelectNewDeviceLocationFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.MaskingActivity
import `is`.torratia.canary.ui.SettingsFragmentStackActivity
import `is`.torratia.canary.ui.WebActivity
import `is`.torratia.canary.ui.views.ScrollLayoutManager
import `is`.torratia.canary.ui.views.TextViewPlus
import `is`.torratia.canary.ui.widget.CanaryBottomSheet
import app.account.Customer
import app.adapter.MessageAdapter
import app.analytics.Analytics
import app.analytics.AnalyticsLogger
import app.subscription.DeviceSubscription
import app.subscription.InvoicePricing
import app.database.CustomerDatabaseService
import app.database.DeviceDatabaseService
import app.database.ThumbnailService as DeviceStatusSource
import app.database.LocationStore
import app.databinding.SettingsMenuBinding
import app.device.Device
import app.ids.ViewIds
import app.listeners.CountListener
import app.listeners.ItemClickListener
import app.location.Location2 as Location
import app.mask.DeviceMask
import app.mask.DeviceMaskCollection
import app.media.Event
import model.CellItemModel
import model.DeviceWithExistingMasks
import retrofit.RetrofitError
import analytics.ScreenName
import app.animation.BannerStateProvider
import app.animation.BannerStateProvider.BannerType
import app.animation.BrowserUtils
import app.animation.ComponentFactory
import app.animation.DashboardPreferences
import app.animation.DeviceJsonMapper
import util.DialogUtils as DialogHelper
import app.animation.LocaleHelper
import app.animation.MenuBuilder
import app.animation.MenuBuilder.MenuItemId
import util.bundleCheckoutUrl
import util.helpCenterUrl
import util.membershipUrl
import util.proMonitoringCheckoutUrl
import app.viewmodel.SubscriptionViewModel as MenuViewModel

/**
 * Acts as its own click target in three roles: the menu adapter and bottom sheet get it as
 * ItemClickListener and CountListener, and the banner rows get it as View.OnClickListener.
 */
class MenuFragment : SettingsFragment(), ItemClickListener, CountListener,
    View.OnClickListener {

    /**
     * Read from the "location_id" argument in onViewCreated. It is pushed into the view model and
     * passed to every child screen and analytics event that needs a location.
     */
    private var locationId = 0
    /**
     * Set by onCountChanged and read by openMaskingActivity for the analytics event and the
     * serialized device extra.
     */
    var device: Device? = null
    /**
     * Thumbnail of the device picked in onCountChanged. Only its signedUrl is forwarded to
     * MaskingActivity.
     */
    var thumbnail: Event? = null
    lateinit var menuViewModel: MenuViewModel
    lateinit var binding: SettingsMenuBinding
    private lateinit var bannerType: BannerType
    /**
     * Holds the current customer. It formats every offer price and supplies the email address
     * shown in the redeem-gift dialog, so both stay empty when it is null.
     */
    var priceFormatter: Customer? = null
    /**
     * Written by the subscription observer and by onSubscriptionLoaded. Its service profiles
     * decide the pro-monitoring banner text and whether the bundle (alternate) offer is shown.
     */
    var subscription: DeviceSubscription? = null
    var location: Location? = null
    /**
     * Only the first entry is used, as the device for pro-monitoring checkout and upsell.
     */
    private var devices: List<Device>? = null
    /**
     * Adapter position of the last tapped menu entry, kept as a Float. onResume scrolls back to it
     * after a child screen closes.
     */
    private var scrollPosition: Float? = null
    /**
     * Replaced wholesale by updateMaskedDevices. Its order decides the picker's default selection,
     * and buildMaskingDeviceList reads it.
     */
    private var maskedDevices : MutableList<DeviceWithExistingMasks> = mutableListOf()

    override fun getScreenName(): String = ScreenName.Menu.screen()

    /**
     * The received value is used directly as a device id. The device and its thumbnail are stored
     * before observeDeviceMasks runs, because openMaskingActivity reads both fields when the masks
     * arrive.
     */
    override fun onCountChanged(count: Int) {
        device = DeviceDatabaseService.getDeviceById(count.toLong())
        thumbnail = DeviceStatusSource.getThumbnail(device)
        device?.let { observeDeviceMasks(it) }
    }

    /**
     * The sensor, notifications and alarm rows are the banner's rows. updateBanner decides which
     * one is visible, and all three lead to the same handler, which branches on bannerType.
     */
    override fun onClick(v: View) {
        if (v == binding.sensorRow
            || v == binding.notificationsRow
            || v == binding.alarmRow
        ) {
            onBannerClick()
        }
    }

    override fun onRefreshData() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated here but wired up in onViewCreated, which needs the view model
        // and arguments.
        binding = SettingsMenuBinding.inflate(inflater)
        // Lets data-binding expressions in the layout observe LiveData tied to this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The menu is the root of the settings stack, so it shows a close button instead of a back
        // button. setRightButton(0) clears the right button.
        fragmentStack.showBackButton(false)
        fragmentStack.showCloseButton(true)
        fragmentStack.setHeaderTitle(R.string.menu)
        fragmentStack.setRightButton(0)

        // Null until a menu entry has been tapped. After that, every resume scrolls smoothly back
        // to that position, for example to entry 7 after returning from a child screen.
        scrollPosition?.let {
            binding.menuList.smoothScrollToPosition(it.toInt())
        }
        // Re-sends the location id to the view model on every resume, not only when the view is
        // created.
        menuViewModel.locationId.setValue(locationId)
    }

    override fun onEnter() {
    }

    override fun onExit() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was not built with arguments. createInstance
        // always supplies "location_id".
        locationId = requireArguments().getInt("location_id")

        priceFormatter = CustomerDatabaseService.getCurrentCustomer()

        val context = requireContext()

        // The factory builds the view model with a Context. Scoping the provider to this fragment
        // gives one view model per fragment instance, which survives configuration changes.
        val factory = ComponentFactory.createAlertModel(context)
        menuViewModel = ViewModelProvider(this, factory)[MenuViewModel::class.java]
        menuViewModel.locationId.setValue(locationId)

        // The fragment itself is the adapter's click listener, so menu taps arrive in
        // onItemClicked.
        binding.menuList.adapter = MessageAdapter(context, this)
        binding.menuList.adapter?.apply {
            // ALLOW lets the RecyclerView restore its scroll state as soon as the adapter is
            // attached, even before updateLocation fills in the items.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
        }
        binding.menuList.layoutManager = ScrollLayoutManager(context)

        // A new location rebuilds the whole menu list through updateLocation.
        menuViewModel.location.observe(viewLifecycleOwner, Observer { this.updateLocation(it) })

        menuViewModel.subscription.observe(viewLifecycleOwner, Observer {
            this.updateSubscription(it)
        })

        menuViewModel.activatedDevices.observe(viewLifecycleOwner, Observer {
            this.updateDevices(it)
        })

        // The Boolean value is ignored. Any change to the emergency-calls flag just redraws the
        // banner, which reads the flag again for the emergency-numbers case.
        menuViewModel.emergencyCallsEnabled.observe(viewLifecycleOwner, Observer {
            this.onUpgradeStateChanged(it)
        })

        // Keeps maskedDevices current so the masking picker lists the latest devices and their
        // mask status.
        menuViewModel.askPreferences.observe(
            viewLifecycleOwner,
            Observer { updateMaskedDevices(it) })

        // Computed once per view. The observers above only deliver after the view lifecycle
        // reaches STARTED, which happens after this method returns, so updateBanner never reads
        // the lateinit field before it is set.
        bannerType = BannerStateProvider(context, locationId).getBannerType()

        binding.sensorRow.setOnClickListener(this)
        binding.alarmRow.setOnClickListener(this)
        binding.notificationsRow.setOnClickListener(this)

        val deviceLanguage = LocaleHelper.getLanguage(context)

        // Spanish footer text gets a smaller 9sp size, likely to fit longer translations.
        if (deviceLanguage == "es") {
            binding.footerText.textSize = 9f
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Dispatches one menu entry. The position is saved first so onResume can scroll back to it,
     * and each entry either pushes a child fragment, opens a page or shows a bottom sheet.
     */
    override fun onItemClicked(itemMenu: MenuItemId, position: Int) {

        scrollPosition = position.toFloat()

        when (itemMenu) {
            MenuItemId.ACCOUNT -> addFragment(AccountFragment(), 1)

            MenuItemId.LOCATION -> addFragment(
                LocationSettingsFragment.newInstance(
                    locationId
                ), 1
            )

            MenuItemId.DEVICES -> {
                addFragment(ManageDevicesFragment.newInstance(locationId), 1)
            }

            MenuItemId.SERVICES ->
                addFragment(ManageServicesFragment.newInstance(locationId), 1)

            MenuItemId.MODES ->
                addFragment(ModeSettingsFragment.newInstance(locationId), 1)

            // Shows a bottom-sheet picker of the devices in maskedDevices, with this fragment as
            // its listener.
            MenuItemId.MASKING -> {
                CanaryBottomSheet.createInstance().apply {
                    analyticsEvent = ScreenName.MaskingDeviceSelection.screen()
                    options = buildMaskingDeviceList()
                    listener = this@MenuFragment
                    bodyText = this@MenuFragment.getString(R.string.select_a_device_to_start_masking)
                    buttonText = this@MenuFragment.getString(R.string.go)

                    // Pre-selects the first masked device's id, or 0 when the list is empty. The
                    // value is a device id, not a list index.
                    val defaultIndex = maskedDevices.firstOrNull()?.device?.deviceId ?: 0
                    selectedIndex = defaultIndex
                    show(this@MenuFragment.parentFragmentManager, tag)
                }
            }

            // Unlike the other entries, members opens through fragmentStack.openFragment instead
            // of addFragment.
            MenuItemId.MEMBERS ->
                fragmentStack.openFragment(AddAMemberFragment.newInstance(locationId))

            MenuItemId.ADD_DEVICE ->
                addFragment(
                    SelectNewDeviceLocationFragment.newInstance(locationId),
                    1
                )
            MenuItemId.FAQS ->
                addFragment(GetHelpFragment(), 1)

            MenuItemId.TUTORIALS ->
                addFragment(TutorialsHelpFragment(), 1)

            // Logs both a screen view and a "help" event tagged with the location before opening
            // the external help-center URL.
            MenuItemId.HELP_CENTER -> {
                AnalyticsLogger.logScreen(ScreenName.HelpCenter)
                Analytics.trackEvent(
                    "help",
                    "canary_helpcenter",
                    null,
                    null,
                    locationId,
                    null
                )
                BrowserUtils.openUrl(context, helpCenterUrl())
            }

            MenuItemId.CONTACT_US -> {
                AnalyticsLogger.logScreen(ScreenName.CustomerSupport)
                BrowserUtils.openSupport(activity, null)
            }
            MenuItemId.FEEDBACK ->
                addFragment(AppFeedbackHelpFragment(), 1)

            MenuItemId.ABOUT_CANARY ->
                addFragment(AboutCanaryFragment(), 1)

            else -> {
            }
        }
    }

    /**
     * Chooses between a native upsell screen and a web checkout. If the subscription has a
     * membership profile but no profile flag, and a device exists, it opens the upsell for the
     * first device and returns. Otherwise it loads the bundle checkout URL when alternate is true,
     * or the pro-monitoring checkout URL when it is false. The device id falls back to 0 when
     * there is no device.
     */
    private fun launchProMonitoringWeb(alternate: Boolean, recurrence: String) {
        val device = devices?.firstOrNull()

        val title = getString(R.string.professional_monitoring)

        var url: String? = null

        val sub = subscription
        val loc = location
        if (sub != null && sub.hasMembershipProfile()) {
            if (!sub.hasAnyProfileFlag()
                && device != null
            ) {
                // The !! operators mean a missing location or device type throws here instead of
                // opening the upsell.
                openProMonitoringUpsell(
                    loc?.id!!, device.deviceType?.id!!,
                    recurrence, "pro_monitoring", device.uuid, device.serialNumber
                )
                return
            }
        }

        if (alternate) {
            url = loc?.bundleCheckoutUrl(
                requireContext(),
                recurrence, false, device?.deviceId ?: 0
            )
        } else {
            url = loc?.proMonitoringCheckoutUrl(
                requireContext(),
                recurrence, false, device?.deviceId ?: 0
            )
        }

        // Launched through activityLauncher, so a RESULT_OK return reloads subscription details in
        // onMaskingResult.
        val intent = WebActivity.newInstance(context, url, title, true)
        activityLauncher.launch(intent)
    }

    /**
     * Opens the membership page in WebActivity with a fixed UTM tag. Like the other web launches,
     * it goes through activityLauncher, so returning with RESULT_OK refreshes the subscription.
     */
    private fun openMembershipWeb(view: View) {
        val utm = "getgiftcard50_android"

        val url = location.membershipUrl(requireContext(), 0, utm)

        val title = getString(R.string.membership)

        val intent = WebActivity.newInstance(context, url, title, true)

        activityLauncher.launch(intent)
    }

    /**
     * Starts the settings stack activity in its "pro_monitoring_upsell" mode. Every argument
     * travels as a separately keyed extra that the receiving screen reads back by these exact
     * names.
     */
    private fun openProMonitoringUpsell(
        locationId: Int,
        deviceType: Int,
        recurrence: String,
        subscriptionType: String,
        deviceUuid: String,
        serial: String
    ) {
        val intent = Intent(activity, SettingsFragmentStackActivity::class.java)
        intent.action = "pro_monitoring_upsell"
        intent.putExtra("extra_deviceUUID", deviceUuid)
        intent.putExtra("extra_deviceType", deviceType)
        intent.putExtra("extra_locationId", locationId)
        intent.putExtra("extra_recurrence", recurrence)
        intent.putExtra("extra_subscription_type", subscriptionType)
        intent.putExtra("extra_serial", serial)
        startActivity(intent)

        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Stores the location for banner actions and checkout URLs, then replaces the adapter's full
     * item list with one MenuBuilder builds for this location. notifyDataSetChanged redraws every
     * row because the whole list is swapped. Nothing happens to the list if the adapter is not a
     * MessageAdapter.
     */
    private fun updateLocation(location: Location) {
        this.location = location

        val adapter = binding.menuList.adapter
        if (adapter is MessageAdapter) {
            val context = requireContext()

            val items = MenuBuilder(context)
                .buildMenuItems(location)

            adapter.items = items

            adapter.notifyDataSetChanged()
        }
    }

    private fun updateSubscription(subscription: DeviceSubscription) {
        this.subscription = subscription
    }

    private fun updateDevices(devices:  List<Device>) {
        this.devices = devices
    }

    /**
     * Called with the reloaded subscription after a web flow returns RESULT_OK. The subscription
     * is stored and the banner redrawn only when the result succeeded and the subscription has a
     * membership profile or an active profile. Because && binds tighter than ||, the second test
     * alone is enough.
     */
    fun onSubscriptionLoaded(resource: Result<DeviceSubscription>) {
        if (resource.isSuccess) {
            val subscription = resource.getOrNull()

            if (subscription != null && subscription.hasMembershipProfile()
                || resource.getOrNull()?.hasActiveProfile() == true
            ) {
                this.subscription = resource.getOrNull()

                updateBanner()
            }
        }
    }

    /**
     * The flag value is not used here. updateBanner reads emergencyCallsEnabled.value itself.
     */
    private fun onUpgradeStateChanged(activated: Boolean) {
        updateBanner()
    }

    private fun updateMaskedDevices(devices : List<DeviceWithExistingMasks>?) {
        maskedDevices.clear()

        // A copy of the incoming list replaces the field. clear() only empties the previous copy.
        // A null argument fails the cast.
        maskedDevices = (devices as List<DeviceWithExistingMasks>).toMutableList()
    }

    /**
     * Redraws the banner for the bannerType fixed in onViewCreated. Each case sets which of the
     * three clickable rows is visible, together with its labels and the footer, and NONE hides all
     * three rows and the footer. Later calls run with fresh subscription and flag values, so the
     * text can change while the type stays the same.
     */
    private fun updateBanner() {
        when (bannerType) {
            BannerType.BANNER_TYPE_WIFI -> {
                binding.alarmRow.visibility = View.GONE
                binding.notificationsRow.visibility = View.GONE
                binding.sensorRow.visibility = View.VISIBLE
                binding.headerSubtitle.setText(R.string.please_turn_wifi_on)
                binding.headerTitle.setText(R.string.turn_on)
                binding.footerContainer.visibility = View.VISIBLE
            }
            BannerType.BANNER_TYPE_LOCATION_ENABLED -> {
                binding.alarmRow.visibility = View.GONE
                binding.notificationsRow.visibility = View.GONE
                binding.sensorRow.visibility = View.VISIBLE
                binding.headerSubtitle.setText(R.string.please_turn_location_on)
                binding.headerTitle.setText(R.string.turn_on)
                binding.footerContainer.visibility = View.VISIBLE
            }
            BannerType.BANNER_TYPE_DATA_SAVER -> {
                binding.alarmRow.visibility = View.GONE
                binding.notificationsRow.visibility = View.GONE
                binding.sensorRow.visibility = View.VISIBLE
                binding.headerSubtitle.setText(R.string.data_saver_enabled)
                binding.headerTitle.setText(R.string.allow)
                binding.footerContainer.visibility = View.VISIBLE
            }
            // The sensor row and its subtitle show only when an active location exists and the
            // emergency-calls flag is exactly true. A null or false flag hides the row, but the
            // footer stays visible.
            BannerType.BANNER_TYPE_EMERGENCY_NUMBERS -> {
                binding.alarmRow.visibility = View.GONE
                binding.notificationsRow.visibility = View.GONE
                binding.sensorRow.visibility = View.VISIBLE
                binding.headerTitle.setText(R.string.add_now)
                val location = LocationStore.findActiveLocation()
                val enabled = menuViewModel.emergencyCallsEnabled.value

                if (location != null && enabled == true) {
                    val formatted = getString(R.string.emergency_numbers_missing, location.name)
                    binding.headerSubtitle.text = formatted
                } else {
                    binding.sensorRow.visibility = View.GONE
                }

                binding.footerContainer.visibility = View.VISIBLE
            }
            // The membership call to action swaps the label texts and shows only the alarm row.
            BannerType.BANNER_TYPE_MEMBERSHIP_CTA -> {
                binding.versionLabel.setText(R.string.premium_discount)
                binding.sensorLabel.setText(R.string.limited_offer)
                binding.alarmLabel.setText(R.string.buy_now)

                binding.aboutLabel.visibility = View.GONE
                binding.versionLabel.visibility = View.VISIBLE
                binding.sensorLabel.visibility = View.VISIBLE
                binding.thermostatLabel.visibility = View.GONE

                binding.sensorRow.visibility = View.GONE
                binding.alarmRow.visibility = View.VISIBLE
                binding.notificationsRow.visibility = View.GONE
                binding.footerContainer.visibility = View.VISIBLE
            }
            BannerType.BANNER_TYPE_PRO_MONITORING -> {
                // Loads the font from the asset path held in a string resource, on every redraw of
                // this banner type.
                val typeFace = Typeface.createFromAsset(
                    resources.assets,
                    getString(R.string.gibson_semi_bold)
                )

                binding.aboutLabel.setTypeface(typeFace)

                val profiles = subscription?.currentServiceProfiles

                // No subscription, or no current service profiles, shows the bundle wording. Any
                // profiles show the 24/7 professional monitoring wording. onBannerClick checks the
                // same profile list to choose the offer.
                if (profiles == null || profiles.isEmpty()) {
                    val formatted = getString(R.string.bundle_now_available)
                    binding.supportLabel.text = formatted
                    binding.logoutLabel.setText(R.string.bundle_dsc)
                } else {
                    val formatted = getString(R.string.now_available)
                    binding.supportLabel.text = formatted
                    binding.logoutLabel.setText(R.string.twenty_four_by_seven_professional_monitoring)
                }

                binding.alarmLabel.setText(R.string.add_now)

                binding.alarmLabel.setTextColor(requireContext().getColor(R.color.light_yellow_2))
                binding.aboutLabel.visibility = View.VISIBLE
                binding.versionLabel.visibility = View.GONE
                binding.sensorLabel.visibility = View.GONE

                binding.thermostatLabel.visibility = View.VISIBLE
                binding.sensorRow.visibility = View.GONE
                binding.notificationsRow.visibility = View.VISIBLE
                binding.alarmRow.visibility = View.GONE
                binding.footerContainer.visibility = View.VISIBLE
            }
            BannerType.BANNER_TYPE_REDEEM_GIFT -> {
                val typeFace = Typeface.createFromAsset(
                    resources.assets,
                    getString(R.string.gibson_semi_bold)
                )

                binding.aboutLabel.setTypeface(typeFace)

                val notificationRow = binding.notificationsRow

                // The notifications row is reused for the gift offer. Its inner title and subtitle
                // views are found by id because the binding does not expose them directly.
                notificationRow.findViewById<TextViewPlus>(ViewIds.pro_title).setText(R.string.limited_offer)
                notificationRow.findViewById<TextViewPlus>(ViewIds.pro_sub_title).setText(R.string.redeem_gift_card)
                binding.notificationsLabel.setText(R.string.get_it_now)

                binding.alarmLabel.setTextColor(requireContext().getColor(R.color.light_yellow_2))
                binding.aboutLabel.visibility = View.VISIBLE
                binding.versionLabel.visibility = View.GONE
                binding.sensorLabel.visibility = View.GONE

                binding.thermostatLabel.visibility = View.VISIBLE
                binding.sensorRow.visibility = View.GONE
                binding.notificationsRow.visibility = View.VISIBLE
                binding.alarmRow.visibility = View.GONE
                binding.footerContainer.visibility = View.VISIBLE
            }
            BannerType.BANNER_TYPE_NONE -> {
                binding.alarmRow.visibility = View.GONE
                binding.notificationsRow.visibility = View.GONE
                binding.sensorRow.visibility = View.GONE
                binding.footerContainer.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * Builds the three dialog buttons, then gets a price and shows the offer. The plain offer
     * (alternate false) requests a monthly pro-monitoring quote from the view model. The bundle
     * offer (alternate true) combines the monitoring and membership balances. The same alternate
     * value controls whether the dialog shows its learn-more button, so only the bundle dialog
     * shows it.
     */
    private fun showProMonitoringOffer(alternate: Boolean) {
        val yesListener = View.OnClickListener { view ->
            run {
                // Upgrading always uses the "monthly" recurrence, which then picks the checkout
                // URL or upsell in launchProMonitoringWeb.
                onUpgradeNowClick(
                    alternate,
                    "monthly", view
                )
            }
        }

        val maybeLaterListener = View.OnClickListener { view ->
            onMayBeLaterClick(view)
        }

        val learnMoreListener = View.OnClickListener { view -> onLearnMoreClick(view) }

        if (!alternate) {
            menuViewModel.createSubscriptionRequest(
                locationId,
                "monthly",
                "pro_monitoring",
                1,
                false,
                ""
            ).observe(viewLifecycleOwner, Observer {
                showProMonitoringPriceOffer(
                    yesListener,
                    maybeLaterListener,
                    learnMoreListener,
                    alternate,
                    it
                )
            })
        } else {
            // Merges the two balance streams. Each source saves its latest value in a captured
            // local and pushes it to result. combineOfferPrices ignores the pushed value and shows
            // the dialog only once both locals are non-null, and each later emission from either
            // source shows it again.
            val result = MediatorLiveData<Float>()
            var proMon: Float? = null
            var premium: Float? = null

            result.addSource(menuViewModel.monitoringBalance) {
                proMon = it
                result.value = it
            }

            result.addSource(menuViewModel.membershipBalance) {
                premium = it
                result.value = it
            }

            result.observe(viewLifecycleOwner, Observer {
                combineOfferPrices(
                    proMon,
                    premium,
                    yesListener,
                    maybeLaterListener,
                    learnMoreListener,
                    alternate,
                    it
                )
            })
        }
    }

    /**
     * Logs the upgrade tap and then opens checkout or the upsell. The view argument is not used.
     */
    fun onUpgradeNowClick(alternate: Boolean, recurrence: String, view: View) {
        Analytics.trackEvent(
            "pm_offer",
            "pm_upgrade_now",
            "q120_promo",
            "device_uuid",
            locationId,
            null
        )
        launchProMonitoringWeb(alternate, recurrence)
    }

    /**
     * Only records the dismissal. Closing the dialog is left to the dialog helper.
     */
    fun onMayBeLaterClick(view: View) {
        Analytics.trackEvent(
            "pm_offer",
            "pm_dismiss_offer",
            "q120_promo",
            "device_uuid",
            locationId,
            null
        )
    }

    /**
     * Opens the settings stack in its "pro_monitoring_learn_more" mode for this location, with a
     * slide-in and scale-fade transition.
     */
    fun onLearnMoreClick(view: View) {
        val intent = Intent(activity, SettingsFragmentStackActivity::class.java)
        intent.action = "pro_monitoring_learn_more"
        val bundle = Bundle().apply {
            putInt("extra_locationId", locationId)
        }
        intent.putExtras(bundle)
        startActivity(intent)

        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.scale_alpha_push)
    }

    /**
     * Bundle pricing: actual = monitoring + membership + 0.01, and struck = applyMarkup(actual).
     * For example, 9.99 + 4.99 + 0.01 = 14.99 actual, and 14.99 × 2 + 0.01 = 29.99 struck through.
     * The Float sum is widened to Double when 0.01 is added. Nothing is shown until both prices
     * are known.
     */
    private fun combineOfferPrices(
        proMonPrice: Float?,
        premiumPrice: Float?,
        yesListener: View.OnClickListener,
        maybeLaterListener: View.OnClickListener,
        learnMoreListener: View.OnClickListener,
        showLearnMore: Boolean,
        resource: Float?
    ) {
        if (proMonPrice != null && premiumPrice != null) {
            val balance = (proMonPrice + premiumPrice + 0.01)
            // With no current customer, both formatted prices are null and are placed into the
            // per-month strings as they are.
            val displayPrice = priceFormatter?.formatPrice(balance)
            val bundlePrice = priceFormatter?.formatPrice(applyMarkup(balance))
            val dialogStrikePrice =
                this.getString(R.string.only) + " " + String.format(
                    getString(R.string.per_month),
                    bundlePrice
                )
            val dialogActualPrice = String.format(getString(R.string.per_month), displayPrice)

            Analytics.trackEvent(
                "pm_offer",
                "pm_bundle_offer",
                null,
                null,
                locationId,
                null
            )
            DialogHelper.showStrikeDialog(
                requireContext(), yesListener, maybeLaterListener, learnMoreListener,
                dialogStrikePrice, dialogActualPrice, showLearnMore
            )
        }
    }

    /**
     * Single pro-monitoring pricing from the invoice quote. For a total of 9.99 the dialog shows
     * 9.99 per month as the actual price, next to the struck-through 19.99. Only an InvoicePricing
     * result opens the dialog.
     */
    private fun showProMonitoringPriceOffer(
        yesListener: View.OnClickListener,
        maybeLaterListener: View.OnClickListener,
        learnMoreListener: View.OnClickListener,
        showLearnMore: Boolean,
        resource: Any?
    ) {
        if (resource is InvoicePricing) {
            val balance = resource.totalPrice.toDouble()
            val displayPrice = priceFormatter?.formatPrice(balance)
            val bundlePrice = priceFormatter?.formatPrice(applyMarkup(balance))
            val dialogStrikePrice =
                this.getString(R.string.only) + " " + String.format(
                    getString(R.string.per_month),
                    bundlePrice
                )
            val dialogActualPrice = String.format(getString(R.string.per_month), displayPrice)

            Analytics.trackEvent(
                "pm_offer",
                "pm_promon_offer",
                null,
                null,
                locationId,
                null
            )
            DialogHelper.showStrikeDialog(
                requireContext(), yesListener, maybeLaterListener, learnMoreListener,
                dialogStrikePrice, dialogActualPrice, showLearnMore
            )
        } else if (resource is RetrofitError) {

        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment reaches
     * STARTED, as registerForActivityResult requires. Every web flow in this class launches
     * through it.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        this.onMaskingResult(result)
    }

    /**
     * Opens the device's default email app. The new-task flag starts it outside this fragment's
     * activity stack.
     */
    private fun openEmailApp(view: View) {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_APP_EMAIL)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Fetches the email settings and shows the redeem dialog on each emission. The view argument
     * is unused.
     */
    private fun onRedeemGiftClick(
        openEmailApp:
        View.OnClickListener, cancel: View.OnClickListener, view: View
    ) {
        val emailSettings = menuViewModel.getEmailSettings()
        emailSettings.observe(viewLifecycleOwner, Observer {
            this.showRedeemGiftDialog(
                openEmailApp, cancel, it
            )
        })
    }

    /**
     * Only a successful result shows the dialog. Its message includes the current customer's
     * email, and its two buttons are wired to the given listeners.
     */
    private fun showRedeemGiftDialog(
        openEmailApp: View.OnClickListener,
        cancel: View.OnClickListener,
        resource: Result<*>
    ) {
        if (resource.isSuccess) {
            DialogHelper.showMultiButtonDialog(
                requireContext(),
                openEmailApp,
                cancel,
                header = null, message = this.getString(R.string.we_have_sent_an_email_with_steps_to_redeem, priceFormatter?.email),
                action1Text = getString(R.string.go_to_email),
                action2Text = getString(R.string.dismiss)
            )
        }
    }

    /**
     * The action label is "edit" when the device already has at least one mask, and "add"
     * otherwise. The device, thumbnail URL and mask collection are serialized into string extras
     * for MaskingActivity. This launch does not go through activityLauncher, so its result does
     * not reach onMaskingResult.
     */
    private fun openMaskingActivity(preferences: DeviceMaskCollection) {
        val action = if (preferences.masks?.size!! > 0) "edit" else "add"

        Analytics.trackEvent(
            "masking", action, "manage_device",
            device?.uuid, device?.getLocationId(), null
        )

        val intent = Intent(context, MaskingActivity::class.java)
        val bundle = Bundle()
        bundle.putString("key_device", DeviceJsonMapper.toJson(device))
        bundle.putString("key_device_thumbnail", thumbnail?.signedUrl)
        bundle.putString("key_device_masks", DeviceJsonMapper.toJson(preferences))
        intent.putExtras(bundle)
        requireContext().startActivity(intent)
    }

    /**
     * Despite the name, this receives results from every activityLauncher launch, which are the
     * web flows in this class. Only RESULT_OK reloads subscription details, which can redraw the
     * banner through onSubscriptionLoaded.
     */
    fun onMaskingResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }

        menuViewModel.getSubscriptionDetails()
            .observe(viewLifecycleOwner, Observer {
                this.onSubscriptionLoaded(it)
            })
    }

    /**
     * Observed with the fragment, not the view, as lifecycle owner. Every emitted mask list opens
     * MaskingActivity through onDeviceMasksChanged.
     */
    private fun observeDeviceMasks(device: Device) {
        menuViewModel
            .getProSchedules(device.deviceId)
            .observe(this, Observer {
                this.onDeviceMasksChanged(it)
            })
    }

    /**
     * Wraps the mask list in a DeviceMaskCollection, the form openMaskingActivity serializes for
     * MaskingActivity.
     */
    private fun onDeviceMasksChanged(masks: List<DeviceMask>) {
        val collection = DeviceMaskCollection()
        collection.masks = masks

        openMaskingActivity(collection)
    }

    /**
     * Builds one picker row per device id and keeps the first occurrence. For example, entries
     * [A(id 3, masked), A(id 3, unmasked), B(id 5)] give two rows: id 3 labelled as having an
     * existing mask, and id 5 with no label. The duplicate check scans the result for each entry,
     * so the cost grows quadratically with the list.
     */
    private fun buildMaskingDeviceList() : List<CellItemModel> {
        val result = ArrayList<CellItemModel>()

        for (device in maskedDevices) {
            val text = if (device.hasExistingMasks) getString(R.string.existing_mask) else null
            val model = device.device
            if (result.none { it.id == model.deviceId }) {
                result.add(
                    CellItemModel(
                        model.deviceId,
                        model.name,
                        text
                    )
                )
            }
        }

        return result
    }

    /**
     * Records the banner click first, then acts on bannerType, the same value updateBanner used to
     * draw the banner.
     */
    private fun onBannerClick() {
        DashboardPreferences.recordBannerClick(requireContext())

        when (bannerType) {
            BannerType.BANNER_TYPE_WIFI -> {
                // Uses the application context to get WifiManager, then asks it to switch Wi-Fi
                // on.
                val wifi = requireContext().applicationContext.getSystemService(
                    Context.WIFI_SERVICE
                ) as WifiManager

                wifi.isWifiEnabled = true
            }
            BannerType.BANNER_TYPE_LOCATION_ENABLED -> {
                startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            BannerType.BANNER_TYPE_DATA_SAVER -> {
                // The background-data restriction settings screen exists from API 24 (N). On older
                // versions the tap only records the click.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    startActivity(
                        Intent(
                            android.provider.Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS,
                            Uri.parse("package:" + requireContext().packageName)
                        )
                    )
                }
            }
            BannerType.BANNER_TYPE_EMERGENCY_NUMBERS -> {
                // Opens emergency-contact settings only once the location has loaded. Until then
                // the tap only records the click.
                if (location != null) {
                    val intent = Intent(activity, SettingsFragmentStackActivity::class.java)
                    intent.action = "location_emergency_contact"
                    intent.putExtra("extra_locationId", locationId)
                    startActivity(intent)

                    activity?.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
            }
            BannerType.BANNER_TYPE_MEMBERSHIP_CTA -> {
                // Same membership page as openMembershipWeb, but with a different UTM tag and a
                // tracking event.
                val url = location.membershipUrl(requireContext(), 0, "saveforty")
                val title = getString(R.string.membership)
                val intent = WebActivity.newInstance(context, url, title, true)

                Analytics.trackEvent(
                    "membership",
                    "activate_membership_add",
                    "q120_promo",
                    null,
                    location?.id,
                    null
                )

                activityLauncher.launch(intent)
            }
            BannerType.BANNER_TYPE_PRO_MONITORING -> {
                val profiles = subscription?.currentServiceProfiles
                // True only when the subscription is loaded and its profile list is empty. A
                // missing subscription or list gives false and the single pro-monitoring offer.
                val alternate = profiles?.size == 0

                Analytics.trackEvent(
                    "pm_offer",
                    "pm_offer_add_now",
                    null,
                    null,
                    location?.id,
                    null
                )

                showProMonitoringOffer(alternate)
            }
            BannerType.BANNER_TYPE_REDEEM_GIFT -> {
                Analytics.trackEvent(
                    "giftcard_offer",
                    "get_it_now",
                    null,
                    null,
                    location?.id,
                    null
                )

                // In the gift dialog, confirm opens the membership page and redeem fetches email
                // settings and then offers to open the mail app. The cancel button does nothing
                // beyond closing.
                val openMail = View.OnClickListener { view -> openEmailApp(view) }
                val cancel = View.OnClickListener { }
                val confirm = View.OnClickListener { view -> openMembershipWeb(view) }
                val redeem = View.OnClickListener { view -> onRedeemGiftClick(openMail, cancel, view) }

                DialogHelper.showGiftCardDialog(requireContext(), confirm, redeem)
            }
            else -> {
            }
        }
    }

    companion object {

        /**
         * Building the fragment here is required: onViewCreated reads "location_id" with
         * requireArguments, which throws when no arguments were set.
         */
        @JvmStatic
        fun createInstance(locationId: Int): MenuFragment {
            val fragment = MenuFragment()
            fragment.arguments = Bundle().apply {
                putInt("location_id", locationId)
            }
            return fragment
        }

        // Price shown struck through next to the actual offer price
        fun applyMarkup(displayPrice: Double): Double {
            // Doubles the price and adds 0.01. For example, 14.99 becomes 29.98 and then 29.99.
            var displayPrice = displayPrice
            displayPrice *= 2.0
            displayPrice += 0.01
            return displayPrice
        }
    }
}
