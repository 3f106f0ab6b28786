/*
 * Lists a location's scheduled monitoring pauses, lets the user start a temporary pause from a
 * bottom sheet of durations, and switches every schedule on or off together. onViewCreated reads
 * the location id and builds the view model, and setupListeners then wires the clicks, the swipe
 * actions and the list adapter. onResume loads the schedules into scheduledPauses, which the
 * adapter, the toggle, the delete and the edit paths all read by position. Toggling sends one
 * request per schedule day and counts them in viewModel.unansweredChanges, and the location is
 * only re-read once every request has answered.
 */
package `is`.torratia.canary.fragments.promonitoring

import app.adapter.DeviceItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import resource.*
import app.databinding.PauseProMonServiceBinding
import app.model.DeviceRecord
import app.ids.ViewIds
import model.CellItemModel
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.ButtonPlus
import `is`.torratia.canary.ui.views.TextViewPlus
import `is`.torratia.canary.ui.widget.CanaryBottomSheet
import app.listeners.CountListener
import app.listeners.OptionSelectListener2
import app.model2.Schedule
import recycler.RecyclerTouchListener
import java.util.concurrent.TimeUnit
import app.analytics.AnalyticsLogger
import app.animation.ComponentFactory
import app.animation.DateUtils
import util.DialogUtils as DialogHelper
import util.EventBus
import app.viewmodel.ProMonPauseViewModel

/**
 * The location id and the view model are set in onViewCreated, so no handler may run before it.
 */
class PauseProMonitoringFragment : SettingsFragment(), View.OnClickListener {
    private var locationId = 0
    lateinit var viewModel: ProMonPauseViewModel
    lateinit var binding: PauseProMonServiceBinding
    /**
     * Shared by the adapter, the toggle and the swipe handlers, which index it by adapter
     * position, so its order must match the list on screen.
     */
    var scheduledPauses: MutableList<Schedule> = ArrayList()

    // Views looked up by id, kept until the view is destroyed
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Each call raises viewModel.unansweredChanges before the request goes out, so the counter
     * covers every request in flight when onScheduleSubmitted lowers it.
     */
    private fun submitSchedule(
        locationId: Int,
        dayOfWeek: Int,
        activeDay: Int?,
        label: String?,
        startTime: String?,
        endTime: String?,
        enabled: Boolean,
        cancel: Boolean
    ) {
        viewModel.unansweredChanges++
        viewModel.createPause(locationId, dayOfWeek, activeDay, label, startTime, endTime, enabled, cancel)
            .observe(
                viewLifecycleOwner
            ) { onScheduleSubmitted(it) }
    }

    /**
     * Lowers the counter on every emission of the request's LiveData. Three submissions bring it 3
     * → 2 → 1 → 0, and only the last one triggers the re-read.
     */
    fun onScheduleSubmitted(resource: Resource<*>) {
        if (Resource.isSuccess(resource.status)) {
            showProgress(false, null)
        }
        // All answered, the switch reads the server again; the new read drops the answers of
        // reads sent before it.
        if (--viewModel.unansweredChanges == 0) viewModel.locationIdLiveData.value = locationId
    }

    /**
     * The list is emptied first because onScheduledPausesLoaded appends rather than replaces.
     */
    private fun loadScheduledPauses() {
        scheduledPauses.clear()
        viewModel.loadDisplayList()
            .observe(viewLifecycleOwner) { onScheduledPausesLoaded(it) }
    }

    /**
     * Appends the loaded schedules and hands the same list instance to the adapter, so later
     * removals from scheduledPauses also change what the adapter holds.
     */
    fun onScheduledPausesLoaded(list: List<Schedule>) {
        list.forEach { schedule ->
            scheduledPauses.add(schedule)
        }

        val adapter = binding.recyclerViewPauseEvents.adapter
        (adapter as? DeviceItemAdapter)?.let { cast ->
            binding.state = scheduledPauses.size
            cast.items = scheduledPauses
            cast.notifyDataSetChanged()
        }
    }

    /**
     * Each option's id is a DeviceRecord ordinal, and onCountChanged compares the selected value
     * against those same ordinals to pick the duration.
     */
    private fun buildDurationOptions(): List<CellItemModel> {
        val items = ArrayList<CellItemModel>()

        items.add(
            CellItemModel(
                DeviceRecord.THIRTY_MINUTES.ordinal,
                getString(R.string.pro_mon_pause_duration_dialog_option_thirty_minutes),
                null
            )
        )

        items.add(
            CellItemModel(
                DeviceRecord.ONE_HOUR.ordinal,
                getString(R.string.pro_mon_pause_duration_dialog_option_one_hour),
                null
            )
        )

        items.add(
            CellItemModel(
                DeviceRecord.THREE_HOURS.ordinal,
                getString(R.string.pro_mon_pause_duration_dialog_option_three_hours),
                null
            )
        )

        return items
    }

    private fun submitEventDeletion(locationId: Int, eventId: Int) {
        viewModel.cancelPause(locationId, eventId)
            .observe(viewLifecycleOwner) { onEventDeletionSubmitted(it) }
    }

    fun onEventDeletionSubmitted(resource: Resource<*>) {
        if (Resource.isSuccess(resource.status)) {
            showProgress(false, null)
        }
    }

    /**
     * For each schedule, sends one request per entry of daysOfWeek and pairs it by index with
     * activeDays, so activeDays must have at least as many entries. For example, daysOfWeek of
     * size 2 gives two submissions, using activeDays[0] and activeDays[1]. enabled!! throws if a
     * schedule has no enabled value. With an empty list nothing is sent, and the progress
     * indicator shown first is never hidden here.
     */
    private fun applySchedules(cancel: Boolean) {
        showProgress(true, null)
        if (scheduledPauses.isNotEmpty()) {
            for (schedule in scheduledPauses) {
                val scheduleActiveDays = schedule.activeDays
                val scheduleDaysOfWeek = schedule.daysOfWeek

                for (index in 0 until scheduleDaysOfWeek.size) {
                    submitSchedule(
                        locationId,
                        scheduleDaysOfWeek[index].toInt(),
                        scheduleActiveDays[index],
                        schedule.label,
                        schedule.startTime,
                        schedule.endTime,
                        schedule.enabled!!,
                        cancel
                    )
                }
            }
        }
    }

    private fun setupListeners() {
        (findCachedViewById(ViewIds.temporary_pause_layout) as LinearLayout).setOnClickListener(this)
        (findCachedViewById(ViewIds.scheduled_pause_btn) as TextViewPlus).setOnClickListener(this)
        (findCachedViewById(ViewIds.add_new_event_btn) as ButtonPlus).setOnClickListener(this)
        (findCachedViewById(ViewIds.scheduled_pause_toggle) as SwitchCompat).setOnClickListener(this)

        // The same adapter instance is captured by the delete handler below for its
        // notifyDataSetChanged call.
        val adapter = DeviceItemAdapter(this.requireContext())
        binding.recyclerViewPauseEvents.adapter = adapter
        binding.recyclerViewPauseEvents.layoutManager = LinearLayoutManager(this.requireContext())

        // Swiping a row's foreground away exposes the delete and edit buttons. The position
        // reported is used directly as an index into scheduledPauses.
        val touchListener = RecyclerTouchListener(requireActivity(), binding.recyclerViewPauseEvents)
            .setSwipeOptionViews(R.id.delete_task, R.id.edit_task)
            .setSwipeable(
                R.id.rowFG,
                R.id.rowBG,
                object : RecyclerTouchListener.OnSwipeOptionsClickListener {
                    override fun onSwipeOptionClicked(viewId: Int, position: Int) {
                        when (viewId) {
                            R.id.delete_task -> {
                                AnalyticsLogger.logEvent(
                                    "service_scheduler",
                                    "pm_schedule_delete_swipe",
                                    null,
                                    null,
                                    locationId,
                                    null
                                )
                                val modalDialog = ProDeleteScheduleFilterDialog.newInstance(locationId)
                                modalDialog.registerListener(object : OptionSelectListener2 {
                                    override fun onConfirm() {
                                        AnalyticsLogger.logEvent(
                                            "service_scheduler",
                                            "pm_schedule_delete_confirm",
                                            null,
                                            null,
                                            locationId,
                                            null
                                        )
                                        // Each day value is sent as the event id, one cancel
                                        // request per day. The row is then removed locally at
                                        // once, without waiting for the server's answer.
                                        val daysOfWeek = scheduledPauses[position].daysOfWeek
                                        if (daysOfWeek != null && daysOfWeek.isNotEmpty()) {
                                            for (day in daysOfWeek) {
                                                submitEventDeletion(locationId, day.toInt())
                                            }
                                        }
                                        scheduledPauses.removeAt(position)
                                        adapter.notifyDataSetChanged()
                                    }
                                })
                                modalDialog.show(parentFragmentManager, modalDialog.tag)
                            }

                            R.id.edit_task -> {
                                AnalyticsLogger.logEvent(
                                    "service_scheduler",
                                    "pm_schedule_edit",
                                    null,
                                    null,
                                    locationId,
                                    null
                                )
                                // Opens the editor for the swiped schedule on top of this screen.
                                // A row tap below does the same with the same analytics event.
                                val event = ScheduledPauseFragment.newInstanceWithFilter(locationId, scheduledPauses[position])
                                addFragment(event, 1)
                            }
                        }
                    }
                })

        touchListener.setClickable(
            object : RecyclerTouchListener.OnRowClickListener {
                override fun onRowClicked(position: Int) {
                    AnalyticsLogger.logEvent(
                        "service_scheduler",
                        "pm_schedule_edit",
                        null,
                        null,
                        locationId,
                        null
                    )
                    val event = ScheduledPauseFragment.newInstanceWithFilter(locationId, scheduledPauses[position])
                    addFragment(event, 1)
                }
            }
        )

        binding.recyclerViewPauseEvents.addOnItemTouchListener(touchListener)

        // Exposes the view model to the layout's data binding; viewModel must already be set, as
        // it is in onViewCreated.
        binding.service = viewModel
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.temporary_pause_layout -> {
                AnalyticsLogger.logEvent("pm_settings", "pm_temp_pause", null, null, locationId, null)
                val modalDialog = CanaryBottomSheet.createInstance()

                modalDialog.options = buildDurationOptions()
                modalDialog.setBodyText(getString(R.string.pro_mon_pause_duration_dialog_title))
                modalDialog.setButtonText(getString(R.string.done))

                modalDialog.setCountListener(object : CountListener {
                    override fun onButtonClick() {
                    }

                    override fun onDismiss() {
                    }

                    // A negative value means nothing was selected and is ignored. Any value that
                    // matches none of the three ordinals falls through to the one-hour label and
                    // mode, with zero milliseconds added.
                    override fun onCountChanged(count: Int) {
                        if (count < 0) {
                            return
                        }

                        var pauseUntilString: String
                        val clockDate = DateUtils.currentDate()
                        var timeInMills: Long = 0
                        var mode = DeviceRecord.ONE_HOUR
                        pauseUntilString =
                            String.format(
                                getString(R.string.pro_mon_pause_until_alert_title_format),
                                getString(R.string.pro_mon_pause_duration_dialog_option_one_hour)
                            )

                        // Example: choosing thirty minutes adds 1,800,000 ms to the current time,
                        // and that shifted time is shown in the alert and passed to snoozeUntil.
                        if (count == DeviceRecord.THIRTY_MINUTES.ordinal) {
                            AnalyticsLogger.logEvent(
                                "pm_settings",
                                "pm_pause_30min",
                                null,
                                null,
                                locationId,
                                null
                            )
                            timeInMills = TimeUnit.MINUTES.toMillis(30)
                            mode = DeviceRecord.THIRTY_MINUTES
                            pauseUntilString =
                                String.format(
                                    getString(R.string.pro_mon_pause_until_alert_title_format),
                                    getString(R.string.pro_mon_pause_duration_dialog_option_thirty_minutes)
                                )
                        } else if (count == DeviceRecord.ONE_HOUR.ordinal) {
                            AnalyticsLogger.logEvent("pm_settings", "pm_pause_1hr", null, null, locationId, null)
                            timeInMills = TimeUnit.HOURS.toMillis(1)
                            mode = DeviceRecord.ONE_HOUR
                            pauseUntilString =
                                String.format(
                                    getString(R.string.pro_mon_pause_until_alert_title_format),
                                    getString(R.string.pro_mon_pause_duration_dialog_option_one_hour)
                                )
                        } else if (count == DeviceRecord.THREE_HOURS.ordinal) {
                            AnalyticsLogger.logEvent("pm_settings", "pm_pause_3hr", null, null, locationId, null)
                            timeInMills = TimeUnit.HOURS.toMillis(3)
                            mode = DeviceRecord.THREE_HOURS
                            pauseUntilString =
                                String.format(
                                    getString(R.string.pro_mon_pause_until_alert_title_format),
                                    getString(R.string.pro_mon_pause_duration_dialog_option_three_hours)
                                )
                        }

                        // Mutates the Date returned by currentDate, so the same shifted instance
                        // is both formatted for display and sent to the view model.
                        clockDate.time += timeInMills
                        val dateAsString = DateUtils.formatTime(clockDate)

                        val newFormat = requireContext().getString(R.string.pro_mon_pause_until_alert_until_format)
                        val pauseUntilDescription = String.format(newFormat, dateAsString)

                        viewModel.snoozeUntil(clockDate, mode)

                        DialogHelper.showImageDialog(
                            requireContext(),
                            null,
                            pauseUntilString,
                            pauseUntilDescription,
                            null,
                            0
                        )
                    }
                })
                modalDialog.show(parentFragmentManager, modalDialog.tag)
            }

            R.id.scheduled_pause_toggle -> {
                // With no schedules there is nothing to switch, so the tap opens the editor to
                // create the first schedule instead.
                if (scheduledPauses.isEmpty()) {
                    this.addFragment(ScheduledPauseFragment.newInstance(locationId), 1)
                } else {
                    val isChecked = binding.switchView.isChecked
                    // The tapped switch state is written to pauseStatus before the requests go
                    // out. The Add button is shown only while schedules are switched on.
                    viewModel.pauseStatus.value = isChecked // the switch and Add keep what the tap set
                    if (isChecked) {
                        AnalyticsLogger.logEvent("service_scheduler", "pm_service_toggle_on", null, null, locationId, null)
                        // Resends every schedule day with cancel false when switched on; the
                        // branch below resends them with cancel true when switched off.
                        applySchedules(false)
                        (findCachedViewById(ViewIds.add_new_event_btn) as ButtonPlus).visibility = View.VISIBLE
                    } else if (!isChecked) {
                        AnalyticsLogger.logEvent("service_scheduler", "pm_service_toggle_off", null, null, locationId, null)
                        applySchedules(true)
                        (findCachedViewById(ViewIds.add_new_event_btn) as ButtonPlus).visibility = View.GONE
                    }
                }
            }

            R.id.add_new_event_btn -> {
                AnalyticsLogger.logEvent("service_scheduler", "pm_schedule_add_new", null, null, locationId, null)
                this.addFragment(ScheduledPauseFragment.newInstance(locationId), 1)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PauseProMonServiceBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        sessionHelper.showRightAction(false)
        sessionHelper.showBackAction(true)
        sessionHelper.setHeaderTitle(R.string.pause)
        sessionHelper.setRightActionIcon(0)
        // Runs on every resume, including a return from the schedule editor, so the list reflects
        // any edits. viewModel exists by now because onViewCreated runs before the first resume.
        loadScheduledPauses()
        viewModel.setLocationId(locationId)
        binding.invalidateAll()
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so bus events are not delivered while the
        // fragment is stopped.
        EventBus.register(this)
    }

    override fun onStop() {
        EventBus.unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "location_id" key is written by newInstance. The !! throws if the fragment was
        // created without arguments, and a missing key yields 0.
        locationId = arguments?.getInt("location_id")!!
        val factory = ComponentFactory.createLiveModel(requireContext(), locationId)
        viewModel = ViewModelProvider(this, factory)[ProMonPauseViewModel::class.java]
        // Must come after viewModel is assigned, because setupListeners binds it to the layout.
        setupListeners()
    }

    override fun getPageName(): String {
        return "pause_option"
    }

    override fun onSettingsChanged() {
    }

    fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache stops a recreated view from receiving views cached from the destroyed
        // one.
        clearFindViewByIdCache()
    }

    /**
     * Returns a cached view when there is one, otherwise looks it up in the current view and
     * caches it. Returns null before the view exists or when the id is absent; the callers' casts
     * then throw.
     */
    fun findCachedViewById(id: Int): View? {
        val cached = viewCache[id]
        if (cached != null) {
            return cached
        }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    companion object {
        /**
         * Stores the id under the key onViewCreated reads.
         */
        fun newInstance(locationId: Int): PauseProMonitoringFragment {
            val args = Bundle()
            args.putInt("location_id", locationId)
            val fragment = PauseProMonitoringFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
