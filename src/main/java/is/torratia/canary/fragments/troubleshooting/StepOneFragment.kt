/*
 * First step of the device-offline troubleshooting flow: it plays an offline video and shows a
 * label for the device model, then on a tap checks the device status and reports the outcome in a
 * dialog. The device comes from DeviceViewModel2, keyed by the UUID in the arguments; each update
 * picks a bundled video, rebuilds the player and binds the model to the layout. The three dialog
 * listeners are built in setupListeners, which also registers the click, so they exist before a
 * status check can open a dialog. An online device closes the activity; an offline one leads on to
 * the Wi-Fi step.
 */
package `is`.torratia.canary.fragments.troubleshooting

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.animation.ComponentFactory
import util.DialogUtils as DialogHelper
import app.databinding.ReconnectDeviceBinding
import app.device.Device
import app.device.DeviceType
import `is`.torratia.canary.fragments.setup.SetUpBaseFragment
import `is`.torratia.canary.production_beta.R
import video.VideoPlayer
import video.VideoSurfaceListener
import app.viewmodel.DeviceViewModel2

class StepOneFragment : SetUpBaseFragment(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(locationID: Int, deviceUUID: String): StepOneFragment =
            createInstance(locationID, deviceUUID)

        /**
         * Both values go into one Bundle; the UUID is read back in onViewCreated and
         * onNextStepClicked, while the location id is not read in this class.
         */
        fun createInstance(locationID: Int, deviceUUID: String): StepOneFragment {
            val stepOneFragment = StepOneFragment()
            val args = Bundle()
            args.putInt("location_id", locationID)
            stepOneFragment.arguments = args
            args.putString("device_uuid", deviceUUID)
            return stepOneFragment
        }
    }

    lateinit var binding: ReconnectDeviceBinding
    private lateinit var deviceViewModel: DeviceViewModel2
    private var deviceInfo: Device? = null
    /**
     * Holds the single video source for the current device; setupVideoPlayer reads its first
     * element.
     */
    val videoSources: MutableList<String> = ArrayList()

    lateinit var player: VideoPlayer

    override val title: String
        get() = ""
    override fun onSetupSkipped() {}

    /*==========================
     * Listeners
     ============================*/
    private lateinit var nextStep: View.OnClickListener
    /**
     * These and nextStep are lateinit and assigned only in setupListeners; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tryAgain: View.OnClickListener
    private lateinit var backOnline: View.OnClickListener


    /*==========================
     * Methods
     ============================*/
    private fun observeDeviceStatus() {
        // Each tap of the status button adds this observation with the fragment as owner; every
        // fetch result then goes to onDeviceStatusChanged.
        deviceViewModel.getFetchResult().observe(this, Observer {
            this.onDeviceStatusChanged(it)
        })
    }

    private fun onDeviceStatusChanged(resource: Result<Device?>) {
        if (resource.isSuccess) {
            showProgress(false,"")

            val device = resource.getOrNull()
            // A success that carries null counts as not online and takes the failure dialog below.
            if (device != null && device.isOnline){
                Analytics.logEvent("device_offline", "step_one_success")
                // The dialog's only button runs backOnline, which finishes the activity.
                DialogHelper.showSimpleDialog(requireContext(),
                    backOnline,
                    null,
                    getString(R.string.your_device_is_now_online),
                    "",
                    getString(R.string.okay),
                    null)
            }
            else{
                Analytics.logEvent("device_offline", "step_one_failure")
                // Offers Next step, which opens the Wi-Fi step, or Try again.
                DialogHelper.showSimpleDialog(requireContext(),
                    nextStep,
                    tryAgain,
                    getString(R.string.unfortunately_did_not_solve_your_problem),
                    "",
                    getString(R.string.next_step),
                    getString(R.string.try_again),
                )

            }


        } else if (resource.isFailure) {
            // A failed fetch only hides the progress and shows an acknowledgement dialog with no
            // listeners, leaving the user on this step.
            showProgress(false,"")
            Analytics.logEvent("device_offline", "step_one_failure")
            DialogHelper.showMultiButtonDialog(
                requireContext(),
                null,
                 null,
                null,
                getString(R.string.looks_like_there_was_an_error_checking_device_status),
                "",
                getString(R.string.okay_got_it),
                null
            )
        }
    }

    private fun setupVideoPlayer() {
        binding.cameraPreview.visibility = View.VISIBLE
        // Releases the previous player before replacing it, so a device update does not leave the
        // old player holding its resources.
        if (::player.isInitialized) player.release()
        player = VideoPlayer(context, VideoPlayer.VideoType.VideoTypeMP4)
        // Playback starts through the surface texture listener; videoSources must already hold a
        // source, or index 0 throws.
        binding.cameraPreview.surfaceTextureListener =
            VideoSurfaceListener(player, videoSources[0], binding.cameraPreview)
    }

    private fun setupListeners(){
        nextStep = View.OnClickListener {
            onNextStepClicked(it)
        }

        tryAgain = View.OnClickListener {
            onTryAgainClicked(it)
        }

        backOnline = View.OnClickListener {
            onCloseClicked(it)
        }

        binding.confirmButton.setOnClickListener(this)
    }

    fun onNextStepClicked(view: View){
        Analytics.logEvent("device_offline", "step_one_next")
        // Without a device_uuid argument the let yields null, and null is what reaches
        // showFragment.
        host.showFragment(
            arguments?.getString("device_uuid")?.let { StepTwoReconnectToWifiFragment.newInstance(it) }
        , 1)
    }

    private fun onTryAgainClicked(view: View){
    }

    fun onCloseClicked(view: View?) = activity?.finish()

    fun onDeviceChanged(device: Device){
        deviceInfo = device
        binding.model = deviceInfo
        var uri = ""
        // Two models share each video and label; for example CANARY_FLEX and IRVING both play
        // canary_flex_offline.mp4. An unlisted model keeps the empty uri and leaves the label
        // unchanged.
        when (deviceInfo?.model){
            DeviceType.DeviceModel.CANARY_VIEW,
            DeviceType.DeviceModel.LAFAYETTE -> {
                uri = "asset:///canary_view_offline.mp4"
                binding.messageText.setText(R.string.canary_view)
            }
            DeviceType.DeviceModel.CANARY_AIO,
            DeviceType.DeviceModel.JANE -> {
                uri = "asset:///canary_pro_offline.mp4"
                binding.messageText.setText(R.string.canary)
            }
            DeviceType.DeviceModel.CANARY_FLEX,
            DeviceType.DeviceModel.IRVING -> {
                uri = "asset:///canary_flex_offline.mp4"
                binding.messageText.setText(R.string.canary_flex)
            }
            else -> {}
        }
        // Every device update replaces the source here and builds a new VideoPlayer in place of
        // the released one, and setupVideoPlayer reads index 0.
        videoSources.clear()
        videoSources.add(uri)
        setupVideoPlayer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReconnectDeviceBinding.inflate(inflater)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            // The spinner shown here is hidden in onDeviceStatusChanged once the fetch result
            // arrives.
            R.id.check_device_status -> {
                Analytics.logEvent("device_offline", "step_one_fix")
                showProgress(true, getString(R.string.checking_dots))
                observeDeviceStatus()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        host.setNavigationEnabled(true)
        host.setHeaderTitle(R.string.device_offline)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.logEvent("device_offline", "step_one")
        val device_uuid = arguments?.getString("device_uuid")
        val viewModelFactory = ComponentFactory.createTimelineModel(requireContext())
        val viewModel: DeviceViewModel2 = ViewModelProvider(this, viewModelFactory).get(DeviceViewModel2::class.java)
        deviceViewModel = viewModel
        // Setting the UUID selects which device the view model serves; the device observer then
        // calls onDeviceChanged, which also starts the video.
        deviceViewModel.devicesUuid.value = device_uuid
        deviceViewModel.device.observe(viewLifecycleOwner, Observer { device: Device -> this.onDeviceChanged(device) })
        // Runs after the observer is registered; the listeners it creates are needed only once the
        // button is tapped.
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * View Cache
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun clearViewCache() = viewCache.clear()

    fun findCachedView(viewId: Int): View? {
        // Only views that were found are cached, so a missing id is searched for again next time;
        // onDestroyView clears the map so no view of a destroyed hierarchy is returned.
        return viewCache[viewId] ?: run {
            val foundView: View? = view?.findViewById(viewId)
            if (foundView != null) viewCache[viewId] = foundView
            foundView
        }
    }

}
