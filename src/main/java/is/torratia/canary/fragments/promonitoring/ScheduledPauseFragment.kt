/*
 * Lets the user create, edit or delete a scheduled pause for one location. onViewCreated reads the
 * location id and an optional JSON-encoded Schedule from the arguments, builds the view model,
 * starts loading existing schedules into scheduleFilters and wires the views. The time pickers
 * write into the shared scheduleFilter, and the switch and calendar views hold the rest of the
 * user's input. Saving runs when a BackEvent arrives on the event bus, which only happens between
 * onStart and onStop. onSaveClicked validates the input, checks it against scheduleFilters, then
 * asks the view model to create, update or delete schedules, and navigates back on success.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsLogger
import app.databinding.ScheduledPauseBinding
import app.ids.ViewIds
import app.model2.Schedule
import app.model2.ScheduleFilter
import app.viewmodel.ProMonPauseViewModel
import events.BackEvent
import events.DeviceUpdateRequest
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.views.CustomCalendarSelectorView
import `is`.torratia.canary.ui.views.EditTextWithLabel
import `is`.torratia.canary.ui.views.TextViewPlus
import com.squareup.otto.Subscribe
import app.animation.ComponentFactory
import app.animation.DateUtils
import app.animation.DeviceJsonMapper
import util.DialogUtils as DialogHelper
import util.EventBus
import app.animation.TimePickerHelper

class ScheduledPauseFragment : SettingsFragment(), View.OnClickListener {

    /**
     * Scoped to this fragment through a factory keyed by locationId; lateinit, so touching it
     * before onViewCreated throws.
     */
    lateinit var viewModel: ProMonPauseViewModel
    private var locationId = 0
    /**
     * Non-null only when the fragment was built with a schedule; its presence switches
     * setupListeners into edit mode.
     */
    private var selectedFilter: Schedule? = null
    /**
     * Working copy of the chosen start and end times; replaced with a fresh instance in
     * setupListeners and updated by the time-picker callbacks.
     */
    lateinit var scheduleFilter: ScheduleFilter
    lateinit var binding: ScheduledPauseBinding
    /**
     * Set only when selectedFilter exists; it changes the cancel button, the save comparisons,
     * overlap skipping and the analytics name.
     */
    private var editing = false

    /**
     * Existing schedules for the location, appended to by observeScheduleFilters and read only by
     * hasOverlap.
     */
    var scheduleFilters: MutableList<ScheduleFilter> = mutableListOf()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ScheduledPauseBinding.inflate(inflater)
        // Needed so LiveData-backed binding expressions update while the view is alive.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if arguments are null; both factory methods put location_id, and Bundle.getInt
        // yields 0 if the key is absent.
        locationId = arguments?.getInt("location_id")!!
        // The JSON is parsed only when the key is present, so a fragment built without a filter
        // stays in create mode.
        arguments?.getString(SELECTED_FILTER)?.let {
            selectedFilter = DeviceJsonMapper.fromJson(
                    arguments?.getString(SELECTED_FILTER),
                    Schedule::class.java
            )
        }
        viewModel =
                ViewModelProvider(this, ComponentFactory.createLiveModel(requireContext(), locationId)).get(
                        ProMonPauseViewModel::class.java
                )

        observeScheduleFilters()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // The header is reconfigured on every resume, with the done button shown and the back
        // button hidden.
        settingsListener.setBackButtonVisible(false)
        settingsListener.setDoneButtonVisible(true)
        settingsListener.setHeaderTitle(R.string.services_pro_mon_scheduled_pause)
        settingsListener.setHeaderStyle(0)

        // Requests a device refresh for this location each time the fragment resumes.
        EventBus.post(DeviceUpdateRequest(locationId, requireActivity().applicationContext))
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits onSaveClicked to the started state.
        EventBus.register(this)
        settingsListener.showHeader()
    }

    override fun onStop() {
        EventBus.unregister(this)
        super.onStop()
    }

    private fun observeScheduleFilters() {
        // Observed with the view lifecycle; failed results are ignored and leave the list
        // unchanged.
        viewModel.loadPauseHistory(locationId).observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                // Keeps filters without a date and those whose date is today or not yet past
                it.getOrThrow().forEach { filter ->
                    if (filter.date == null) {
                        // Undated filters are always kept for overlap checks.
                        scheduleFilters.add(filter)
                    } else if (DateUtils.isToday(DateUtils.parseDate(filter.date)) || !DateUtils.isPast(
                                    DateUtils.parseDate(filter.date)
                            )
                    ) {
                        scheduleFilters.add(filter)
                    }
                }
            }
        })
    }

    private fun setupListeners() {
        // Each of these views routes its clicks to onClick, which dispatches on the view id.
        requireView().findViewById<TextViewPlus>(ViewIds.pause_end_time).setOnClickListener(this)

        requireView().findViewById<TextViewPlus>(ViewIds.pause_start_time).setOnClickListener(this)

        requireView().findViewById<RelativeLayout>(ViewIds.start_scheduled_pause)
                .setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(ViewIds.end_scheduled_pause)
                .setOnClickListener(this)
        requireView().findViewById<CustomCalendarSelectorView>(ViewIds.calendar_day_selector)
                .setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(ViewIds.cancel_btn)
                .setOnClickListener(this)
        requireView().findViewById<TextViewPlus>(ViewIds.repeats_weekly_title)
                .setOnClickListener(this)

        // Fresh working filter; in create mode its default times from create() are what the
        // pickers start from.
        scheduleFilter = ScheduleFilter.create()
        selectedFilter?.let {
            editing = true
            binding.selectedDate = selectedFilter
            binding.setPaused(true)
            requireView().findViewById<CustomCalendarSelectorView>(ViewIds.calendar_day_selector)
                    .setSelections(selectedFilter?.activeDays as ArrayList<Int>)
            // Stored in the formatTime form so hasOverlap compares strings produced by the same
            // formatter.
            scheduleFilter.startTime = DateUtils.formatTime(selectedFilter?.startTime)
            scheduleFilter.endTime = DateUtils.formatTime(selectedFilter?.endTime)
            requireView().findViewById<SwitchCompat>(ViewIds.repeats_weekly_toggle).isChecked =
                    selectedFilter?.enabled ?: false
        } ?: run {
            binding.label = scheduleFilter.formattedStartTime()
            requireView().findViewById<CustomCalendarSelectorView>(ViewIds.calendar_day_selector)
                    .setSelections(arrayListOf(DateUtils.currentDayOfWeek()))
        }
    }

    override fun onClick(view: View?) {
        val viewId = view?.id
        when {
            // The picker is seeded with the current start time, and the callback writes the picked
            // value back before refreshing the label.
            viewId == R.id.start_scheduled_pause -> TimePickerHelper.showTimePicker(
                    "${scheduleFilter.startTime}",
                    requireContext(),

                    object : TimePickerHelper.TimeSelectionCallback {
                        override fun onTimeSelected(time: String) {
                            scheduleFilter.startTime = time
                            requireView().findViewById<TextViewPlus>(ViewIds.pause_start_time).text =
                                    scheduleFilter.formattedStartTime()
                        }
                    })
            viewId == R.id.end_scheduled_pause -> TimePickerHelper.showTimePicker(
                    "${scheduleFilter.endTime}",
                    requireContext(),

                    object : TimePickerHelper.TimeSelectionCallback {
                        override fun onTimeSelected(time: String) {
                            scheduleFilter.endTime = time
                            requireView().findViewById<TextViewPlus>(ViewIds.pause_end_time).text =
                                    scheduleFilter.formattedEndTime()
                        }
                    })
            // In edit mode the cancel button deletes the schedule once per entry in daysOfWeek.
            // Otherwise it resets the host and leaves without saving.
            viewId == R.id.cancel_btn -> if (editing) {
                AnalyticsLogger.logEventFields(
                        "service_scheduler",
                        "pm_schedule_delete",
                        locationId = locationId
                )
                val days = selectedFilter?.daysOfWeek
                days?.let {
                    if (days.isNotEmpty()) {
                        days.forEach { day ->
                            observeDeleteEvent(locationId, day)
                        }
                    }
                }
            } else {
                AnalyticsLogger.logEventFields(
                        "service_scheduler",
                        "pm_schedule_cancel",
                        locationId = locationId
                )
                settingsListener.hideKeyboard()
                host.reset()
                requireActivity().onBackPressed()
            }
            // Tapping the title flips the switch, so the title acts as part of the toggle.
            viewId == R.id.repeats_weekly_title -> {
                val toggle = requireView().findViewById<SwitchCompat>(ViewIds.repeats_weekly_toggle)
                toggle.isChecked = !toggle.isChecked
            }
        }
    }

    /**
     * Each call observes its own LiveData; success hides the loader and navigates back, and
     * failure only hides the loader.
     */
    private fun observeDeleteEvent(locationId: Int, dayOfWeek: Int) {
        viewModel.cancelPause(locationId, dayOfWeek).observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                showLoading(false, null)
                settingsListener.hideKeyboard()
                requireActivity().onBackPressed()
            } else if (it.isFailure) {
                showLoading(false, null)
            }
        })
    }

    /**
     * Any BackEvent while the fragment is started triggers a save. Checks run in a fixed order:
     * unchanged edit, empty form, missing name, missing days, invalid range, overlap. Only after
     * all of them pass is anything written.
     */
    @Subscribe
    fun onSaveClicked(event: BackEvent) {
        val label = requireView().findViewById<EditTextWithLabel>(ViewIds.event_name_et).text
        val startTime = scheduleFilter.startTime
        val endTime = scheduleFilter.endTime
        val days =
                requireView().findViewById<CustomCalendarSelectorView>(ViewIds.calendar_day_selector)
                        .getSelectedDays()
        val recurring =
                requireView().findViewById<SwitchCompat>(ViewIds.repeats_weekly_toggle).isChecked

        // Becomes true if any edited field differs from the original schedule.
        var isOrWasSet = false

        if (editing) {
            if (label != selectedFilter?.label) isOrWasSet = true
            if (startTime != selectedFilter?.startTime) isOrWasSet = true
            if (endTime != selectedFilter?.endTime) isOrWasSet = true
            // List equality is order-sensitive, so [1, 3] against [3, 1] counts as a change.
            if (days != selectedFilter?.activeDays) isOrWasSet = true
            if (recurring != selectedFilter?.enabled) isOrWasSet = true

            // An edit with nothing changed just closes the screen without calling the view model.
            if (!isOrWasSet) {
                showLoading(false, null)
                settingsListener.hideKeyboard()
                requireActivity().onBackPressed()
                return
            }
        }

        // An empty name with no days is treated as abandoning the form and exits without a dialog.
        if (label.isNullOrEmpty() && days.isNullOrEmpty()) {
            settingsListener.hideKeyboard()
            requireActivity().onBackPressed()
            return
        } else if (label.isNullOrEmpty()) {
            AnalyticsLogger.logEventFields(
                    "service_scheduler",
                    "error_name_missing",
                    locationId = locationId
            )

            DialogHelper.showMultiButtonDialog(
                    requireContext(),
                    null,
                    null,
                    null,
                    getString(R.string.to_save_an_event_assign_event_name),
                    "",
                    getString(R.string.okay_got_it),
                    null
            )
            return
        } else if (days.isEmpty()) {
            AnalyticsLogger.logEventFields(
                    "service_scheduler",
                    "error_day_of_week",
                    locationId = locationId
            )

            DialogHelper.showMultiButtonDialog(
                    requireContext(),
                    null,
                    null,
                    null,
                    getString(R.string.to_save_an_event_you_need_to_assign_a_day),
                    "",
                    getString(R.string.okay_got_it),
                    null
            )
            return
        } else if (!isTimeRangeValid()) {
            AnalyticsLogger.logEventFields(
                    "service_scheduler",
                    "error_invalid_times",
                    locationId = locationId
            )
            DialogHelper.showMultiButtonDialog(
                    requireContext(),
                    null,
                    null,
                    null,
                    getString(R.string.the_time_period_you_selected_is_invalid),
                    "",
                    getString(R.string.okay_got_it),
                    null
            )
            return
        } else if (hasOverlap(scheduleFilter.startTime!!, scheduleFilter.endTime!!, days)) {
            AnalyticsLogger.logEventFields(
                    "service_scheduler",
                    "error_overlapping",
                    locationId = locationId
            )
            DialogHelper.showSimpleDialog(
                    requireContext(),
                    null,
                    null,
                    getString(R.string.you_cant_have_two_overlapping_events),
                    "",
                    getString(R.string.okay_got_it),
                    null
            )
            return
        }

        // originalDays and newDays are paired by index, so originalDays must be at least as long
        // as newDays. Example: activeDays [1, 2] with days [2, 4] deletes newDays[0] because 1 is
        // no longer selected, updates newDays[1] because 2 is still selected, then creates a
        // schedule for day 4.
        if (editing && isOrWasSet) {
            showLoading(true, null)
            val originalDays = selectedFilter?.activeDays!!
            val newDays = selectedFilter?.daysOfWeek!!

            for (i in 0 until newDays.size) {
                if (days.contains(originalDays[i])) {
                    observeUpdateEvent(locationId, newDays[i], originalDays[i], label, startTime, endTime!!, recurring, false)
                } else {
                    observeDeleteEvent(locationId, newDays[i])
                }
            }

            // Selected days not present in the original schedule get new schedules.
            days.forEach { newDay ->
                var found = false
                originalDays.forEach { day ->
                    if (day == newDay) {
                        found = true
                    }
                }
                if (!found) {
                    observeCreateEvent(locationId, newDay, label, startTime!!, endTime!!, recurring, false)
                }
            }
        } else {
            // Create mode sends every selected day in one scheduleForDays request.
            showLoading(true, null)
            viewModel.scheduleForDays(days, label, startTime!!, endTime!!, recurring, false)
                    .observe(viewLifecycleOwner, Observer {
                        if (it.isSuccess) {
                            showLoading(false, null)
                            settingsListener.hideKeyboard()
                            requireActivity().onBackPressed()
                        } else if (it.isFailure) {
                            showLoading(false, null)
                        }
                    })
        }
    }

    /**
     * Observes with the fragment itself as lifecycle owner, unlike the other requests, so this
     * observer lasts until the fragment is destroyed rather than its view.
     */
    private fun observeCreateEvent(
            locationId: Int,
            dayOfWeek: Int,
            label: String,
            startTime: String,
            endTime: String,
            scheduled: Boolean,
            active: Boolean
    ) {
        viewModel.requestSchedule(
                locationId,
                dayOfWeek,
                label,
                startTime,
                endTime,
                scheduled,
                active
        ).observe(this, Observer {
            if (it.isSuccess) {
                showLoading(false, null)
                settingsListener.hideKeyboard()
                requireActivity().onBackPressed()
            } else if (it.isFailure) {
                showLoading(false, null)
            }
        })
    }

    /**
     * Passes both the new day and the original day to createPause.
     */
    private fun observeUpdateEvent(
            locationId: Int,
            newDay: Int,
            originalDay: Int?,
            label: String?,
            startTime: String?,
            endTime: String,
            scheduled: Boolean,
            active: Boolean
    ) {
        viewModel.createPause(
                locationId,
                newDay,
                originalDay,
                label,
                startTime,
                endTime,
                scheduled,
                active
        ).observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                showLoading(false, null)
                settingsListener.hideKeyboard()
                requireActivity().onBackPressed()
            } else if (it.isFailure) {
                showLoading(false, null)
            }
        })
    }

    private fun isTimeRangeValid(): Boolean {
        // The range check is delegated entirely to ScheduleFilter.hasInvalidRange.
        return !scheduleFilter.hasInvalidRange()
    }

    // Days of the edited schedule are skipped; times are compared as strings
    private fun hasOverlap(startTime: String, endTime: String, days: List<Int>): Boolean {
        scheduleFilters.forEach { filter ->
            var editingDay = false
            if (editing) {
                selectedFilter?.daysOfWeek?.let {
                    // Compares the edited schedule's daysOfWeek entries with each filter's id to
                    // decide which filters to skip.
                    editingDay = it.contains(filter.id)
                }
            }
            if (!editingDay) {
                var selected = false
                days.forEach { day ->
                    if (filter.dayOfWeek == day) {
                        selected = true
                    }
                }

                if (selected) {
                    val filterStart = DateUtils.formatTime(filter.startTime)
                    val filterEnd = DateUtils.formatTime(filter.endTime)

                    // The cases cover equal starts, equal ends, a new start inside, a new end
                    // inside, and a new range enclosing the existing one.
                    if (filterStart == startTime) {
                        return true
                    } else if (filterEnd == endTime) {
                        return true
                    } else if (startTime > filterStart && startTime < filterEnd) {
                        return true
                    } else if (endTime > filterStart && endTime < filterEnd) {
                        return true
                    } else if (startTime < filterStart && endTime > filterEnd) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onDismissed() {
    }

    override fun getAnalyticsName(): String {
        // The analytics screen name depends on whether an existing schedule is being edited.
        return if (editing) {
            "pause_schedule_delete"
        } else "pause_scheduler"
    }

    /**
     * Both builders store location_id. The filter is stored as JSON under SELECTED_FILTER, which
     * onViewCreated reads back.
     */
    companion object Factory {
        const val SELECTED_FILTER = "selected_filter"

        fun newInstance(locationId: Int): ScheduledPauseFragment {
            return ScheduledPauseFragment().apply {
                arguments = Bundle().apply {
                    putInt("location_id", locationId)
                }
            }
        }

        fun newInstanceWithFilter(
                locationId: Int,
                selectedFilter: Schedule?
        ): ScheduledPauseFragment {
            return ScheduledPauseFragment().apply {
                arguments = Bundle().apply {
                    putInt("location_id", locationId)
                    // A null filter leaves the key absent, so the fragment opens in create mode.
                    selectedFilter?.let {
                        putString(SELECTED_FILTER, DeviceJsonMapper.toJson(it))
                    }
                }
            }
        }
    }
}
