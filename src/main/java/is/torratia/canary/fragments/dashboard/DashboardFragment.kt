/*
 * Drives the dashboard for the currently viewed location. A LocationDetailViewModel supplies
 * LiveData for devices, flags and customers, and the observers wired in onViewCreated keep a
 * shared `orders` list of dashboard items in step with it. A ConcatAdapter shows those items above
 * a settings menu adapter. The list is built fresh, or restored from a Gson-saved order, whenever
 * devices change; flag observers patch it, drag reorders it in edit mode, and the reorder confirm
 * saves it. Most taps arrive through the listener interfaces, return early in edit mode and open
 * SettingsFragmentStackActivity with an action string. The event bus registration runs from
 * onResume to onPause.
 */
package `is`.torratia.canary.fragments.dashboard

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.account.Customer
import app.account.Customer as CustomerProfile
import app.adapter.CardsAdapter
import app.adapter.OrderListAdapter
import app.analytics.Analytics
import app.analytics.AnalyticsLogger
import analytics.ScreenName
import app.databinding.DashboardBinding
import app.database.CustomerDatabaseService
import app.device.Device
import app.listeners.CountListener
import app.listeners.DeviceItemListener
import app.listeners.OptionSelectListener
import app.listeners.RefreshListener
import app.listeners.ToggleListener
import app.location.Location2
import app.tracking.LocationTracker
import model.CellItemModel
import app.dashboard.DashboardItem
import app.navigation.DashboardScreen
import app.subscription.DeviceSubscription
import app.viewmodel.LocationDetailViewModel
import widget.WidgetUpdater
import events.DeviceSwitchEvent
import events.ShowFragmentEvent
import com.squareup.otto.Subscribe
import `is`.torratia.canary.fragments.HomeHealthDataFragment
import `is`.torratia.canary.fragments.settings.SwitchLocationFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.BaseActivity
import `is`.torratia.canary.ui.EntryDetailActivity
import `is`.torratia.canary.ui.SettingsFragmentStackActivity
import `is`.torratia.canary.ui.WatchLiveActivity
import `is`.torratia.canary.ui.WebActivity
import `is`.torratia.canary.ui.views.DeviceOfflineLayout
import `is`.torratia.canary.ui.views.LocationServicesLayout
import `is`.torratia.canary.ui.widget.CanaryBottomSheet
import ui.touch.DragSwipeCallback
import app.animation.DashboardPreferences
import util.DialogUtils as DialogHelper
import util.EventBus
import app.animation.HomeCardType
import app.animation.MathUtils
import app.animation.PermissionUtils
import app.animation.SettingsMenuBuilder
import app.animation.SettingsMenuBuilder.SettingsMenuItem
import app.animation.UrlBuilder as UpsellLinks
import app.animation.ComponentFactory
import java.io.Serializable
import java.util.ArrayList
import java.util.Date

/**
 * Dashboard screen showing the devices and cards of the selected location.
 */
class DashboardFragment : Fragment(),
    DeviceItemListener,
    ToggleListener,
    OptionSelectListener,
    LocationServicesLayout.PermissionDelegate,
    RefreshListener,
    DeviceOfflineLayout.OfflineDelegate,
    DragSwipeCallback.SelectionListener {

    // region LAUNCHERS AND BINDINGS
    private val watchLiveLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        // After Watch Live closes, offer the gift card promotion if eligible
        val customerProfile: CustomerProfile? = CustomerDatabaseService.getCurrentCustomer()
        // Create listeners for our Dialog Box
        val emailListener = OnClickListener {
            // Opens whichever app handles the email category, in a new task, so the user can read
            // the redemption email sent by the learn-more path below.
            val mailIntent = Intent(Intent.ACTION_MAIN)
            mailIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
            mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(mailIntent)
        }
        val dismissListener = OnClickListener {
            // Dismissing needs no further action
        }
        // Clearing earlier observers first keeps each return from Watch Live from stacking another
        // observer. Without it the gift card dialog would show once for every earlier return.
        viewModel.canShowPromo.removeObservers(viewLifecycleOwner)
        viewModel.canShowPromo.observe(viewLifecycleOwner) { eligible: Boolean? ->
            if (eligible!!) {
                // Redeem logs the tap with the location id as the referring screen. It then opens
                // a WebActivity on an upsell URL built from the current location, a 0 argument and
                // a fixed code string, titled with the membership string.
                val redeemClickListener = OnClickListener {
                    AnalyticsLogger.logEventFields(
                        "giftcard_offer", "redeem_now_modal",
                        referringScreen = viewModel.location.value?.id,
                    )
                    val location = viewModel.location.value
                    val url = UpsellLinks.buildUrl(location, requireContext(), 0, "getgiftcard50_android")
                    val title = getString(R.string.membership)
                    val intent = WebActivity.newInstance(context, url, title, true)
                    startActivity(intent)
                }
                val learnMore = OnClickListener {
                    // Learn more asks the view model to resend the owner email. Only a successful
                    // result logs the event and shows a dialog naming the current customer's
                    // email, with buttons to open mail or dismiss.
                    viewModel.resendOwnerEmail().observe(viewLifecycleOwner) { result ->
                        if (result.isSuccess) {
                            AnalyticsLogger.logEventFields(
                                "giftcard_offer", "learn_more",
                                referringScreen = viewModel.location.value?.id
                            )
                            DialogHelper.showSimpleDialog(requireContext(), emailListener, dismissListener,
                                getString(R.string.we_have_sent_an_email_with_steps_to_redeem, customerProfile?.email),
                                "", getString(R.string.go_to_email), getString(R.string.dismiss),
                            )
                        }
                    }
                }
                // Stores the current time in milliseconds as the gift card prompt time, then shows
                // the two-button gift card dialog.
                DashboardPreferences.setGiftCardPromptTime(context, Date().time)
                DialogHelper.showGiftCardDialog(requireContext(), redeemClickListener, learnMore)
            }
        }

    }
    /**
     * Single-permission launcher used for background location. A grant starts LocationTracker; a
     * denial does nothing.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            if (granted) {
                LocationTracker.start(requireContext())
            }
        }

    /**
     * Launcher for coarse and fine location together. If either is granted, tracking starts, so
     * coarse granted with fine denied still counts. On Android 10 (Q) and later the user is then
     * offered a dialog that requests background location through locationPermissionLauncher; its
     * second button has a null listener.
     */
    private val locationPermissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result: Map<String, Boolean> ->
            if (result.values.any { it }) {
                LocationTracker.start(requireContext())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    DialogHelper.showSimpleDialog(
                        requireContext(),
                        {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                locationPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                            }
                        },
                        null,
                        getString(R.string.always_allow_location),
                        getString(R.string.canary_uses_location),
                        getString(R.string.allow),
                        getString(R.string.not_now)
                    )
                }
            }
        }

    // endregion
    // region MEMBERS
    private var orderAdapter: OrderListAdapter? = null
    /**
     * Stays null until setupRecyclerView runs. onItemTouched starts drags through it, so touches
     * before that point cannot drag.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    lateinit var bottomAdapter: CardsAdapter
    /**
     * Assigned in onCreateView. viewModel is assigned in onViewCreated, so any callback reaching
     * either before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DashboardBinding
    lateinit var viewModel: LocationDetailViewModel

    /**
     * Working card order shared by buildOrderList, onDevicesChanged, the flag observers and the
     * reorder confirm. Item types: 0 is a device keyed by its uuid, 1 is the hint card, 2 is the
     * event stream and 3 is home health; non-device items use an empty id.
     */
    var orders: MutableList<DashboardItem> = ArrayList<DashboardItem>()
    // endregion
    var listener: DashboardListener? = null

    /**
     * Implemented by the host through the public listener field. onLocationPrivate fires when
     * Watch Live is tapped for a private location. onLocationChanged fires from onToggled with the
     * new location id.
     */
    interface DashboardListener {
        /**
         * Callback for when the user taps on the private location
         * banner
         */
        fun onLocationPrivate()

        /**
         * Notify of a location change.
         */
        fun onLocationChanged(newValue: Int)
    }

    /**
     *  Buttons
     */
    private val settingsClickListener = OnClickListener {
        // Opens the settings stack at the main menu, passing the current location id, which may be
        // null. It then refreshes the home widget, using id 0 when none is known.
        val intent = Intent(requireActivity(), SettingsFragmentStackActivity::class.java)
        intent.action = "main_menu_settings"
        val locationId: Int? = viewModel.locationId.value
        intent.putExtra("locationIdExtra", locationId)
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.scale_alpha_push)
        WidgetUpdater.update(requireContext(), locationId?: 0)
        AnalyticsLogger.logEvent(DashboardScreen.Settings, DashboardScreen.tapAction())
    }

    /**
     * The sheet opens whenever the count is not exactly one. A null location list also passes,
     * because null != 1, and then shows a sheet with no options.
     */
    private val switchLocationClickListener = OnClickListener {
        // There is nothing to switch to when there is exactly one location
        if (viewModel.locations.value?.size != 1) {
            val locations: List<Location2>? = viewModel.locations.value
            val sheet = CanaryBottomSheet.createInstance()
            sheet.analyticsEvent = ScreenName.SwitchLocationDrawer.screen()
            sheet.options = buildLocationItems()
            sheet.setBodyText(getString(R.string.switch_location))
            sheet.setButtonText(getString(R.string.go))
            sheet.selectedIndex = MathUtils.lastViewedLocationId

            // The sheet's count callback carries a location id and is forwarded to onToggled,
            // which stores it and updates the view model. onSwitchLocation opens the full switch
            // screen; onDismiss does nothing.
            sheet.listener = object : CountListener {
                override fun onSwitchLocation() {
                    openSwitchLocation()
                }

                override fun onDismiss() {

                }

                override fun onCountChanged(value: Int) {
                    this@DashboardFragment.onToggled(value)
                }
            }
            // More than four locations marks the sheet as highlighted.
            if (locations != null && locations.isNotEmpty() && locations.size > 4) {
                sheet.highlighted = true
            }
            sheet.show(parentFragmentManager, sheet.tag)
            AnalyticsLogger.logEvent(
                DashboardScreen.SwitchLocationInitiate,
                DashboardScreen.tapAction()
            )
        }
    }

    /**
     * Maps each location to a cell holding its id and name, with empty text for a missing name. A
     * null location list yields an empty list.
     */
    private fun buildLocationItems(): List<CellItemModel> {
        return viewModel.locations.value?.map { location ->
            CellItemModel(location.id, location.name ?: "", null)
        } ?: emptyList()
    }

    /**
     * Shows the full switch-location screen through a ShowFragmentEvent on the event bus,
     * registering this fragment as its checked listener.
     */
    fun openSwitchLocation() {
        val switchLocationFragment = SwitchLocationFragment()
        switchLocationFragment.setListenerChecked(this)
        EventBus.post(ShowFragmentEvent(switchLocationFragment))
    }

    /**
     * Bound to avatarImage. It confirms a reorder by restoring the bottom layout's alpha and
     * serializing the whole `orders` list to JSON with Gson. DashboardPreferences stores that
     * JSON, and onDevicesChanged later reads it back as the saved order.
     */
    private val reorderConfirmListener = OnClickListener {
        // Save the order to SharedPreferences
            binding.bottomLayout.alpha = 1.0f

        val gson = Gson()
        val viewOrder = gson.toJson(orders)
        DashboardPreferences.saveViewOrder(requireContext(), viewOrder)

        // Turn off editing mode and refresh the adapter
        binding.isEditMode = false
        // The binding flag and the adapter both leave edit mode, so the callbacks guarded by
        // isEditMode respond to taps again.
        orderAdapter?.setEditMode(false)
        orderAdapter?.notifyDataSetChanged()
        binding.deviceList.clearAnimation()
        AnalyticsLogger.logEvent(
            DashboardScreen.ReorderConfirm,
            referringScreen = viewModel.locationId.value
        )
    }

    /**
     * Ignored in edit mode. The press is logged before the canProceed check, so a blocked press is
     * still recorded. The subscriptionActive observer added at the end removes itself in
     * onSafetrekClicked, so one press launches one screen.
     */
    override fun onSafetyButtonClicked() {
        if (binding.isEditMode) {
            return
        }

        AnalyticsLogger.logEvent(
            DashboardScreen.SafetyButtonInitiate,
            DashboardScreen.safetyAction(),
            referringScreen = viewModel.locationId.value
        )

        // Return if we cannot proceed
        if (!(requireActivity() as BaseActivity).canProceed()) {
            return
        }

        val intent = Intent(activity, SettingsFragmentStackActivity::class.java)

        viewModel.subscriptionActive.observe(viewLifecycleOwner) { active: Boolean? ->
            onSafetrekClicked(intent, active)
        }
    }

    /**
     * Chooses among three screens. An explicit false subscription opens the upsell modal.
     * Otherwise, including null, a member gets the PIN screen and anyone else the setup intro.
     * Example: null subscription with a member customer opens the PIN screen.
     */
    private fun onSafetrekClicked(intent: Intent, subscriptionActive: Boolean?) {
        viewModel.subscriptionActive.removeObservers(viewLifecycleOwner)
        if (subscriptionActive == false) {
            Analytics.logEvent("panic_button", "free_press1")
            // Show Upsell Modal
            intent.action = "safetrek_upsell"
            intent.putExtra("modal", true)
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_alpha_push)
        } else if (Customer.currentCustomer().isMember()) {
            Analytics.logEvent("panic_button", "member_press1")
            // Show the PIN screen
            intent.action = "safetrek_pin"
            intent.putExtra("noonlight", true)
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.scale_alpha_modal, R.anim.scale_alpha_push)
        } else {
            Analytics.logEvent("panic_button", "member_setup1")
            // Show the setup intro
            intent.action = "safetrek_intro"
            intent.putExtra("noonlight", true)
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.scale_alpha_modal, R.anim.scale_alpha_push)
        }
    }

    /**
     * Opens entry detail for the tapped entry, passing -1 as the position extra.
     */
    override fun onTitleSelected(entryId: String) {
        if (binding.isEditMode) {
            return
        }

        AnalyticsLogger.logEvent(
            DashboardScreen.EntryDetected,
            DashboardScreen.dashboardAction()
        )

        val intent = Intent(context, EntryDetailActivity::class.java)
        intent.putExtra("entryId", entryId)
        intent.putExtra("position", -1)
        requireContext().startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.scale_alpha_push)
    }

    /**
     * Every card type is ignored in edit mode. Types not listed below fall through to the empty
     * else branch and do nothing.
     */
    override fun onDeviceClicked(type: HomeCardType, device: Device) {
        if (binding.isEditMode) {
            // We are in editing mode
            return
        }

        when (type) {
            HomeCardType.WATCH_LIVE -> {
                if (!(activity as BaseActivity?)!!.canProceed()) {
                    return
                }

                val location = viewModel.location.value

                // Check for user private flag, must be checked first
                if (location?.isPrivate() == true) {
                    AnalyticsLogger.logEvent(DashboardScreen.LocationPrivate, DashboardScreen.dashboardAction())
                    listener?.onLocationPrivate()
                    return
                }

                // An offline device opens the reconnect flow. An online device with Watch Live
                // opens the live view through watchLiveLauncher, so the promo check runs on
                // return. Otherwise the current mode's settings open.
                if (!device.online) {
                    // Fix Your Device
                    openDeviceOfflineFix(device)
                } else if (device.watchLive) {
                    // Watch Live Clicked
                    AnalyticsLogger.logEvent(DashboardScreen.WatchLive, DashboardScreen.dashboardAction())
                    val liveIntent = Intent(requireActivity(), WatchLiveActivity::class.java)
                    liveIntent.putExtra("device_uuid", device.uuid)
                    liveIntent.putExtra("location_id", device.location)
                    watchLiveLauncher.launch(liveIntent)
                    requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.none)
                } else {
                    // Watch Live Off Clicked
                    AnalyticsLogger.logEvent(DashboardScreen.WatchLiveOff, DashboardScreen.dashboardAction())

                    // open the settings of the current mode
                    val intent = Intent(requireActivity(), SettingsFragmentStackActivity::class.java)
                    // A home, away or night key picks the settings action. Any other key, or a
                    // missing mode, returns from onDeviceClicked without starting anything, after
                    // the WatchLiveOff event has already been logged.
                    val action = when (location?.mode?.key) {
                        "home" -> "home_mode_settings"
                        "away" -> "away_mode_settings"
                        "night" -> "night_mode_settings"
                        else -> return
                    }
                    intent.action = action

                    startActivity(intent)
                    requireActivity().overridePendingTransition(
                        R.anim.scale_alpha_modal,
                        R.anim.scale_alpha_push
                    )
                }
            }
            // Device info receives the device uuid and the active device count, using 0 when the
            // list is not loaded.
            HomeCardType.DEVICE_INFO -> {
                // Device Info Clicked
                AnalyticsLogger.logEvent(DashboardScreen.DeviceSettings, DashboardScreen.dashboardAction())
                val intent = Intent(requireActivity(), SettingsFragmentStackActivity::class.java)
                intent.action = "device_info"

                intent.putExtra("extra_deviceUUID", device.uuid)
                intent.putExtra(
                    "extra_device_count",
                    viewModel.activeDevices.value?.size ?: 0
                )
                startActivity(intent)
            }
            // Connectivity status receives the device uuid under the DEVICE extra.
            HomeCardType.DEVICE_STATUS -> {
                // Device Status Clicked Proceed to Device Status Screen
                AnalyticsLogger.logEvent(DashboardScreen.DeviceStatus, DashboardScreen.dashboardAction())
                val intent2 = Intent(requireActivity(), SettingsFragmentStackActivity::class.java)
                intent2.action = "flex_connectivity"
                intent2.putExtra("DEVICE", device.uuid)
                startActivity(intent2)
            }
            else -> {
            }
        }
    }

    /**
     * Each menu item opens the settings stack with a matching action. Only UPGRADE_SERVICE also
     * passes the location id. Null or unlisted items do nothing.
     */
    override fun onOptionSelected(item: SettingsMenuItem?) {
        if (binding.isEditMode) {
            return
        }
        when (item) {
            SettingsMenuItem.TWO_FACTOR_AUTH -> {
                // Open 2FA screen
                Analytics.logTrackedEvent("mfa_setup", "set_mfa_dashboard", "improve_security")
                val twoFactorIntent = Intent(activity, SettingsFragmentStackActivity::class.java)
                twoFactorIntent.action = "setup_two_factor_auth"
                startActivity(twoFactorIntent)
            }

            SettingsMenuItem.MANAGE_MODES -> {
                // Open Manage Modes Screen
                Analytics.logTrackedEvent("mode", "mode_settings", "improve_security")
                val modesIntent = Intent(activity, SettingsFragmentStackActivity::class.java)
                modesIntent.action = "mode_settings"
                startActivity(modesIntent)
            }

            SettingsMenuItem.UPGRADE_SERVICE -> {
                // Open the manage services screen
                Analytics.logTrackedEvent("service_settings", "upsell_dashboard", "improve_security")
                val manageServicesIntent = Intent(activity, SettingsFragmentStackActivity::class.java)
                manageServicesIntent.putExtra("locationIdExtra",
                    viewModel.locationId.value as Serializable?
                )
                manageServicesIntent.action = "manage_services"

                startActivity(manageServicesIntent)
            }

            SettingsMenuItem.GET_HELP -> {
                Analytics.logTrackedEvent("help", "get_help_dashboard", "improve_security")
                val faqIntent = Intent(activity, SettingsFragmentStackActivity::class.java)
                faqIntent.action = "faq"
                startActivity(faqIntent)
            }
            else -> {
            }
        }
    }

    /**
     * The id is first stored in MathUtils.lastViewedLocationId. onResume, onDevicesChanged, the
     * switch sheet and DeviceSwitchEvent all read that value, so every reader sees the same
     * location.
     */
    override fun onToggled(locationId: Int) {
        // Save location id here, update UI accordingly
        MathUtils.lastViewedLocationId = locationId
        viewModel.locationId.value = locationId
        listener?.onLocationChanged(locationId)
        AnalyticsLogger.logEvent(DashboardScreen.SwitchLocationConfirm, DashboardScreen.tapAction())
    }

    /**
     * Otto delivers this only while registered, between onResume and onPause. It copies the shared
     * last-viewed id into the view model, and the view model's observers react to that change.
     */
    @Subscribe
    fun onMessageReceived(event: DeviceSwitchEvent) {
        // Update the location id so that everyone gets the update
        viewModel.locationId.value = MathUtils.lastViewedLocationId
    }

    /**
     * Checked first explains home health in a dialog and then opens it. Unchecked opens it
     * directly. Both are ignored in edit mode.
     */
    override fun onDeviceToggled(device: Device, checked: Boolean) {
        if (binding.isEditMode) {
            return
        }
        if (checked) {
            // Explain home health before opening it
            showHomeHealthPrompt(device)
        } else {
            // Open home health directly
            openHomeHealth(device)
        }
    }

    /**
     * Opens the invite-members settings screen and logs the tap against the current location.
     */
    override fun onRefresh() {
        if (binding.isEditMode) {
            return
        }
        AnalyticsLogger.logEvent(DashboardScreen.ManageUsers,
            referringScreen = viewModel.locationId.value
        )

        // Manage Users Button Clicked
        val intent = Intent(activity, SettingsFragmentStackActivity::class.java)
        intent.action = "invite_members"
        startActivity(intent)
    }

    /**
     * Enters edit mode after logging eventName. Until reorderConfirmListener clears the flag, the
     * other guarded callbacks return early and onDevicesChanged stops rewriting the order.
     */
    override fun onStateChanged(eventName: String?) {
        if (binding.isEditMode) {
            return
        }

        AnalyticsLogger.logEvent(
            DashboardScreen.ReorderInitiate, eventName,
            referringScreen = viewModel.locationId.value)

        binding.isEditMode = true
        orderAdapter?.setEditMode(true)
        orderAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to the container; the fragment framework adds
        // the returned root.
        binding = DashboardBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register call in onResume, so bus events only arrive while the fragment
        // is resumed.
        EventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // Re-reads the shared location id so a change made elsewhere while paused reaches the view
        // model. The location services layout shows only when a permission is still needed and the
        // prompt preference allows it.
        viewModel.locationId.value = MathUtils.lastViewedLocationId
        // Put the location services layout up when we are resumed. This can come as a result of a location
        // permission change so we should show if required.
        if (PermissionUtils.needsLocationPermission(requireContext()) && DashboardPreferences.shouldShowLocationPrompt(
                requireContext())) {
            binding.locationServicesLayout.visibility = View.VISIBLE
        } else {
            binding.locationServicesLayout.visibility = View.GONE
        }
        EventBus.register(this)
    }

    override fun onStart() {
        super.onStart()
        Analytics.logScreenView("main_view")
    }

    // region Business Logic
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up the ViewModel
        val factory = ComponentFactory.createDownloadsModel(requireContext())
        // The view model is scoped to this fragment and built by the factory from
        // ComponentFactory. It is set on the binding and given the current location id before any
        // observers attach.
        viewModel = ViewModelProvider(this, factory).get(
            LocationDetailViewModel::class.java
        )
        binding.viewModel = viewModel
        viewModel.locationId.value = MathUtils.lastViewedLocationId

        // Set up the adapters and recyclerView
        orderAdapter = OrderListAdapter(requireContext(), this)
        // Both adapters must exist before setupRecyclerView runs, since the ConcatAdapter and
        // DragSwipeCallback take them.
        bottomAdapter = CardsAdapter(this)

        // Set up the view models observers
        viewModel.hasUsLocation.observe(viewLifecycleOwner, this::onHomeHealthEnabledChanged)
        // The observer names differ from the LiveData they follow: canShowDeviceHint drives
        // onPanicEnabledChanged, canEnableMasks drives the offline banner, and maskEnabled drives
        // onServiceUpgradeChanged.
        viewModel.canShowDeviceHint.observe(viewLifecycleOwner, this::onPanicEnabledChanged)
        viewModel.canEnableMasks.observe(viewLifecycleOwner, this::onDeviceOfflineChanged)
        viewModel.activeDevices.observe(viewLifecycleOwner, this::onDevicesChanged)
        viewModel.sortedCustomers.observe(viewLifecycleOwner,
            this::onOrderListUpdated)
        viewModel.subscription.observe(viewLifecycleOwner, this::onLocationEventReceived)
        viewModel.mfaVerified.observe(viewLifecycleOwner, this::onTwoFactorChanged)
        viewModel.maskEnabled.observe(viewLifecycleOwner, this::onServiceUpgradeChanged)

        setupRecyclerView()

        binding.titleText.setOnClickListener(switchLocationClickListener)
        binding.settingsButton.setOnClickListener(settingsClickListener)
        binding.avatarImage.setOnClickListener(reorderConfirmListener)
        // Raises contentLayout2 above its siblings in drawing order. The location services and
        // offline layouts then report back through this fragment as their delegate.
        binding.contentLayout2.bringToFront()
        binding.locationServicesLayout.delegate = this
        binding.offlineLayout.delegate = this
    }

    private fun onLocationEventReceived(subscription: DeviceSubscription?) {
        // No action needed here
    }

    private fun setupRecyclerView() {

        // Fills the menu adapter before the ConcatAdapter is attached. The order adapter comes
        // first and the menu cards follow below it.
        updateBottomMenu()
        // Set up the adapter and recyclerView
        val concatAdapter = ConcatAdapter(orderAdapter, bottomAdapter)
        binding.deviceList.adapter = concatAdapter
        binding.deviceList.layoutManager = LinearLayoutManager(requireContext())

        // Create and attach the drag and drop functionality to the recyclerView
        val callback: ItemTouchHelper.Callback = DragSwipeCallback(orderAdapter, this)
        // Drag and drop is attached to the list, but onItemTouched starts a drag only in edit
        // mode.
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(binding.deviceList)
    }

    /**
     * Builds the menu from the current flags: two-factor only when mfaVerified is true, manage
     * modes always, upgrade only when maskEnabled is true, help always. Example: mfa true and mask
     * false give TWO_FACTOR_AUTH, MANAGE_MODES, GET_HELP.
     */
    private fun updateBottomMenu(): List<SettingsMenuItem> {
        val settingsMenuItems = mutableListOf<SettingsMenuItem>()

        if (viewModel.mfaVerified.value == true) {
            settingsMenuItems.add(SettingsMenuItem.TWO_FACTOR_AUTH)
        }

        settingsMenuItems.add(SettingsMenuItem.MANAGE_MODES)

        if (viewModel.maskEnabled.value == true) {
            settingsMenuItems.add(SettingsMenuItem.UPGRADE_SERVICE)
        }

        settingsMenuItems.add(SettingsMenuItem.GET_HELP)
        val menuBuilderItems = SettingsMenuBuilder(requireContext()).buildMenuItems(settingsMenuItems)
        bottomAdapter.items = menuBuilderItems
        bottomAdapter.notifyDataSetChanged()

        return settingsMenuItems
    }

    /**
     * Logs both analytics events, then opens the reconnect flow with the device's location id and
     * uuid.
     */
    private fun openDeviceOfflineFix(selectedDevice: Device) {
        AnalyticsLogger.logEvent(DashboardScreen.DeviceOffline,
            DashboardScreen.dashboardAction())
        Analytics.logDeviceEvent("troubleshooting_banner", "device_offline_fix", null,
            selectedDevice.uuid, selectedDevice.locationId, null)

        // Retry in device
        val intent = Intent(activity, SettingsFragmentStackActivity::class.java)
        intent.action = "reconnect_offline_device"
        intent.putExtra("locationIdExtra", selectedDevice.locationId)
        intent.putExtra("extra_deviceUUID", selectedDevice.uuid)
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.scale_alpha_modal, R.anim.scale_alpha_push)
    }

    /**
     * Clears and refills the shared `orders` list, then returns that same instance. The hint card
     * is added only when canShowDeviceHint is explicitly false; null adds none. Example: devices a
     * and b, hint false, US true give types 0:a, 0:b, 1, 2, 3.
     */
    private fun buildOrderList(): MutableList<DashboardItem> {
        orders.clear()
        // Add Devices (type 0)
        viewModel.activeDevices.value?.forEach { device -> orders.add(
            DashboardItem(
                0,
                device.uuid
            )
        )
        }
        // Add Hint Device (type 1)
        if (viewModel.canShowDeviceHint.value == false) {
            orders.add(DashboardItem(1, ""))
        }

        // Then Event Stream (type 2)
        orders.add(DashboardItem(2, ""))
        if (viewModel.hasUsLocation.value == true) {
            // Home Health (type 3) only gets displayed if we are in the US
            orders.add(DashboardItem(3, ""))
        }

        return orders
    }

    /**
     * Redraws the order list when the delegate reports an action.
     */
    override fun onAction() {
        orderAdapter?.notifyDataSetChanged()
    }

    override fun requestPermission() {
        if (PermissionUtils.needsForegroundPermission(requireContext())) {
            // Android reports no rationale both before the first request and after a permanent
            // denial, so both cases launch the system prompt. Only after an ordinary earlier
            // denial is the user sent to this app's settings page.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
            ) {
                locationPermissionsLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            } else {
                // This opens this app's details page in the system settings.
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().packageName, null)))
            }
        } else if (PermissionUtils.needsBackgroundPermission(requireContext()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Background location is requested on its own, and only on Android 10 (Q) and later.
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }

    /**
     * Ignored in edit mode. Otherwise it opens the add-a-location flow with the current location
     * id.
     */
    override fun onAddLocation() {
        if (binding.isEditMode) {
            return
        }

        // trigger add a location
        AnalyticsLogger.logEvent(
            DashboardScreen.AddDevice,
            referringScreen = viewModel.locationId.value
        )


        val intent = Intent(activity, SettingsFragmentStackActivity::class.java)
        intent.putExtra("locationIdExtra", viewModel.locationId.value)
        intent.action = "add_a_location"

        startActivity(intent)
    }

    /**
     * A drag begins on the finger-down event, and only in edit mode. Outside edit mode touches
     * pass through unchanged.
     */
    override fun onItemTouched(viewHolder: RecyclerView.ViewHolder, event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            if (binding.isEditMode) {
                itemTouchHelper?.startDrag(viewHolder)
            }
        }
    }

    /**
     * Retry from the device offline banner
     */
    override fun onRetry() {
        // Retries only when a device is selected. A null selection or LiveData does nothing.
        val selectedDevice: Device? = viewModel.selectedDevice?.value
        if (selectedDevice != null) {
            openDeviceOfflineFix(selectedDevice)
        }
    }

    /**
     * The offline event is logged even when no device is selected. The banner becomes visible only
     * with a selected device; its text falls back to empty when the name is missing.
     */
    private fun onDeviceOfflineChanged(showDeviceOffline: Boolean) {
        // Show Device Offline Banner
        if (showDeviceOffline) {
            val selectedDevice: Device? = viewModel.selectedDevice?.value
            val deviceUuid = selectedDevice?.uuid
            Analytics.logDeviceEvent(
                "troubleshooting_banner",
                "device_offline",
                null,
                deviceUuid,
                viewModel.locationId.value,
                null
            )
            if (selectedDevice != null) {
                binding.offlineLayout.visibility = View.VISIBLE
            }
            val selectedDeviceText = selectedDevice?.name ?: ""
            binding.offlineLayout.setOfflineText(selectedDeviceText)
        } else {
            binding.offlineLayout.visibility = View.GONE
        }
    }

    /**
     * The edit-mode check is repeated because the home health dialog can also reach this method.
     * The fragment gets the device's resourceUri and name and is shown through the event bus.
     */
    private fun openHomeHealth(device: Device) {
        if (binding.isEditMode) {
            return
        }
        AnalyticsLogger.logEvent(DashboardScreen.HomeHealth, DashboardScreen.dashboardAction())
        val nextFrag = HomeHealthDataFragment.newInstance(device.resourceUri, device.name)
        EventBus.post(ShowFragmentEvent(nextFrag))
    }

    // Home Health enable/disable changes
    private fun onHomeHealthEnabledChanged(hasUsLocation: Boolean) {
        // Outside the US, home health cards are removed. In the US, one is appended at the end
        // only if missing, and only once the order adapter exists.
        if (!hasUsLocation) {
            orders.removeAll { it.type == 3 }
            orderAdapter?.let {
                it.setItems(orders)
                it.notifyDataSetChanged()
            }
        } else {
            // Add it back on the end if it's not already there
            if (!orders.any { it.type == 3 }) {
                orderAdapter?.let {
                    orders.add(DashboardItem(3, ""))
                    it.setItems(orders)
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * A true flag drops the hint card. A false flag adds nothing back; buildOrderList or
     * onDevicesChanged decides that. Either way the adapter receives the current list.
     */
    private fun onPanicEnabledChanged(canShowDeviceHint: Boolean) {
        if (canShowDeviceHint) {
            orders.removeAll { it.type == 1 }
        }

        orderAdapter?.let {
            it.setItems(orders)
            it.notifyDataSetChanged()
        }
    }

    /**
     * Only true rebuilds the menu. False leaves the existing items in place until updateBottomMenu
     * runs again.
     */
    private fun onTwoFactorChanged(mfaVerified: Boolean) {
        if (mfaVerified) {
            updateBottomMenu()
        }
    }

    /**
     * Same pattern as two-factor: only a true value rebuilds the menu.
     */
    private fun onServiceUpgradeChanged(maskEnabled: Boolean) {
        if (maskEnabled) {
            updateBottomMenu()
        }
    }

    /**
     * Shows an explanation dialog whose confirm button opens home health. The second button has no
     * label or listener.
     */
    private fun showHomeHealthPrompt(device: Device) {
        // Show Dialog
        DialogHelper.showSimpleDialog(
            requireContext(),
            { openHomeHealth(device) }, null,
            getString(R.string.time_travel_error),
            getString(R.string.home_health_explaination),
            getString(R.string.continue_text),
            null
        )
    }

    /**
     * Passes the sorted customer list to the order adapter and redraws, but only after the adapter
     * exists.
     */
    private fun onOrderListUpdated(updates: ArrayList<Customer>) {
        if (orderAdapter != null) {
            orderAdapter?.updateOrders(updates)
            orderAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Skipped in edit mode so a drag in progress is not overwritten by fresh device data.
     */
    private fun onDevicesChanged(devices: List<Device>) {
        // Save the exact order or re-order the list to make sure we always have all the items
        if (binding.isEditMode) {
            // We are currently editing, do not update
            return
        }
        val adapter = orderAdapter ?: return
        // Combine this with the device list that we have cached
        val viewOrderString =
            DashboardPreferences.getViewOrder(requireContext(), MathUtils.lastViewedLocationId)
        if (viewOrderString.isEmpty()) {
            // We have no saved order. Make the list ourselves
            adapter.items = buildOrderList()
            adapter.notifyDataSetChanged()
            return
        }
        val type = object : TypeToken<List<DashboardItem>>() {}.type
        // Parses the saved JSON into items. A JSON null makes fromJson return null, which ends
        // here in a NullPointerException.
        val viewOrder: List<DashboardItem>? = Gson().fromJson(viewOrderString, type)

        if (viewOrder == null)
            throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<is.torratia.canary.model.ViewOrder>")

        orders.clear()
        orders.addAll(viewOrder)

        // A saved empty array leaves `orders` empty and the adapter untouched.
        if (viewOrder.isEmpty()) return

        // Add any devices that were not in the saved order
        devices.forEach { device ->
            if (!orders.any { order -> order.type == 0 && device.uuid == order.id }
            ) {
                // Devices missing from the saved order are inserted at the front. Example: saved
                // 0:a, 2, 3 with devices a and c becomes 0:c, 0:a, 2, 3.
                orders.add(0, DashboardItem(0, device.uuid))
            }
        }

        // Make sure Home Health is still in the list if it should be
        if (viewModel.hasUsLocation.value == true) {
            // The saved list, not the merged one, is checked for home health; when it is absent,
            // one is appended at the end. Outside the US every type 3 item is removed.
            if (!viewOrder.any { it.type == 3 }) {
                orders.add(DashboardItem(3, ""))
            }
        } else {
            orders.removeAll { it.type == 3 }
        }

        // Remove the saved devices that we no longer have
        viewOrder.forEach {
            // For each saved entry whose id matches no current device, device items with that id
            // are dropped. Example: saved 0:b with b gone removes 0:b; entries with empty ids
            // match no device and remove nothing.
            if (!devices.any { device ->  device.uuid == it.id} ) {
                orders.removeAll { order ->  order.type == 0 && order.id == it.id}
            }
        }

        // Remove the hint card when the flag is set
        if (viewModel.canShowDeviceHint.value == true) {
            // A true hint flag removes the hint card, matching onPanicEnabledChanged.
            orders.removeAll { it.type == 1 }
        }

        // Update the adapter only if it already has items
        if (adapter.items.isNotEmpty()) {
            adapter.setItems(orders)
            adapter.notifyDataSetChanged()
        }
    }
    // endregion

}
