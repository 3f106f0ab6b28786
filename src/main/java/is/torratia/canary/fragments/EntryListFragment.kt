/*
 * Shows a device's recordings as a day-grouped list drawn from one of three sources (timeline,
 * away, bookmarked), with a week-pager calendar that slides in above it. onCreate gets the
 * TimelineViewModel. onViewCreated wires the scroll label, pager, calendar toggles and mode
 * buttons, then creates the EventsAdapter. onResume calls observeEntries, which attaches to the
 * one entry LiveData chosen by viewMode and sends each emission through submitEntries into the
 * adapter. The subscription LiveData keeps the latest DeviceSubscription in settings, which
 * decides the footer and feedback rows and feeds the pager its weeks.
 */
package `is`.torratia.canary.fragments

import app.adapter.CalendarWeekPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.databinding.EntryListBinding2 as EntryListBinding
import eventlist.EventsAdapter
import eventlist.EventsAdapter.Item
import `is`.torratia.canary.production_beta.R
import `is`.torratia.canary.ui.BaseActivity
import java.util.Calendar
import java.util.Date
import app.listeners.RefreshListener
import app.recording.Recording
import app.subscription.DeviceSubscription
import app.analytics.Analytics
import app.animation.AnimationHelper
import app.animation.ComponentFactory
import app.animation.DashboardPreferences
import app.animation.DateUtils
import util.EventBus as EventBusUtils
import app.animation.MathUtils as LocationPrefs
import util.TimeUtils
import app.viewmodel.TimelineViewModel

class EntryListFragment : Fragment(), RefreshListener {
    /**
     * Assigned in onCreateView; every view-touching method depends on it, so none may run before
     * that.
     */
    lateinit var binding: EntryListBinding
    /**
     * Null until onViewCreated; showSelectedDay does nothing while null, and the week-offset math
     * then treats it as 0 pages.
     */
    private var pagerAdapter: CalendarWeekPagerAdapter? = null
    /**
     * Null until the first subscription emission; submitEntries then adds neither a footer nor a
     * feedback row, because both checks skip null.
     */
    private var settings: DeviceSubscription? = null
    /**
     * Created at the end of onViewCreated; submitEntries silently drops its list while this is
     * null.
     */
    private var adapter: EventsAdapter? = null
    lateinit var viewModel: TimelineViewModel

    // 1 = timeline, 2 = away events, 3 = bookmarked events
    private var viewMode = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = ComponentFactory.provideTimelineViewModelFactory(requireContext(), "")
        // Scoped to the fragment rather than its view, so the same TimelineViewModel and its
        // LiveData outlive each recreated binding.
        viewModel = ViewModelProvider(this, factory).get(TimelineViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EntryListBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Builds one flat row list (optional top rows, then day headers and entries) and shows either
     * the list or the empty layout.
     */
    private fun submitEntries(data: List<Recording>) {
        val locationId = LocationPrefs.getLocationId()
        val items: MutableList<Item> = ArrayList()
        // The parameter is non-null, so this is simply a non-empty test.
        if (data?.isEmpty() != true) {
            var showFeedback = false
            settings?.let {
                if (!it.isMembershipPending) {
                    // The feedback row is hidden only when the code was both submitted and
                    // dismissed; for example, submitted but not dismissed still shows it. It is
                    // also hidden while membership is pending.
                    var showFeedbackCode = !DashboardPreferences.hasSubmittedFeedbackCode(context)
                    if (!showFeedbackCode) {
                        showFeedbackCode = !DashboardPreferences.hasDismissedFeedbackCode(context)
                    }
                    showFeedback = showFeedbackCode
                }
            }
            val i = Item()
            i.type = Item.ItemType.ENTRY_FILTER_TYPE
            // The top rows carry the first entry's start time, so the loop below treats them as
            // belonging to the first entry's day.
            val first = data.first()
            i.timestamp = (first.startTime)
            items.add(i)
            if (settings?.hasMembershipProfile() == false) {
                val f = Item()
                f.type = Item.ItemType.FOOTER
                f.timestamp = (first.startTime)
                items.add(f)
            }
            if (showFeedback) {
                val feedback = Item()
                feedback.type = Item.ItemType.SUBMIT_FEEDBACK_CODE
                feedback.timestamp = (first.startTime)
                items.add(feedback)
            }

            for (entry in data) {
                val day = Date(TimeUtils.getStartOfDay(entry.startTime))

                // Add date header when the day changes
                val next = Item()
                next.type = Item.ItemType.HEADER
                next.timestamp = day

                // Trace: for the first entry the previous row is a top row on the same day, so no
                // header is added before the first day group. After that, a header is added
                // whenever consecutive entries fall on different days. Time-ordered data therefore
                // gets one header per later day, while unordered data would repeat headers.
                val previous = items.lastOrNull()
                val previousDay = TimeUtils.getStartOfDay(previous?.timestamp)
                if (day.time != previousDay) {
                    items.add(next)
                }
                // Add Entry
                val e = Item()
                e.entry = entry
                // The row type comes from the recording's own eventType.
                e.type = entry.eventType
                e.timestamp = entry.startTime
                items.add(e)
            }

            binding.footerLayout.visibility = View.GONE
            binding.entryList.visibility = View.VISIBLE

        } else if (settings?.hasMembershipProfile() == false) {
            // Show subscription footer and no entries
            val footer = Item()
            footer.type = Item.ItemType.FOOTER
            // There is no entry to take a time from, so the footer is stamped with the current
            // time.
            footer.timestamp = (Date())
            items.add(footer)
            binding.footerLayout.visibility = View.GONE
            binding.entryList.visibility = View.VISIBLE
        } else {
            // emptyText also serves as the floating date label set by the scroll listener, so it
            // is reset here.
            binding.triangleIndicator.alpha = 1f
            binding.emptyText.setText(R.string.today)
            binding.footerLayout.visibility = View.VISIBLE
            binding.entryList.visibility = View.GONE
            // Refreshes the empty illustration and texts for the current viewMode.
            updateEmptyState()
        }

        // The list is submitted in every branch, so the empty branch also clears stale rows.
        // footerCount receives the location id read at the top.
        adapter?.let {
            it.filterType = viewMode
            it.footerCount = locationId
            it.submitList(items)
        }
    }

    private fun showSelectedDay(subscription: DeviceSubscription) {
        pagerAdapter?.let {
            // The pager goes to the newest week when the first schedule gives it its pages, and
            // again when updateSchedule reports a change.
            val firstSchedule = it.count == 0
            // firstSchedule is read before updateSchedule because that call may fill the pages.
            // For example, with count 0 the pager jumps to the last page even if updateSchedule
            // returns false.
            if (it.updateSchedule(subscription) || firstSchedule) {
                binding.entryPager.invalidate()
                binding.entryPager.currentItem = it.count - 1
                updateDateLabel(binding.entryPager.currentItem)
            }
        }
    }

    override fun onAction() {
        // Pushes the currently stored location id into the view model when a refresh is requested.
        viewModel.locationId.value = LocationPrefs.getLocationId()
    }

    override fun onDestroy() {
        // The adapter's holders are released before the fragment's own teardown.
        adapter?.releaseHolders()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.entryList.setOverScrollMode(View.OVER_SCROLL_NEVER)
        binding.entryList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Show the date of the first visible item
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // When nothing is visible this is -1; getOrNull then yields null, and a null
                // timestamp is formatted.
                val floatingIndex = layoutManager.findFirstVisibleItemPosition()
                val f: Item? = adapter?.currentList?.getOrNull(floatingIndex)
                val displayDate = DateUtils.formatDisplayDate(requireContext(), f?.timestamp)
                binding.emptyText.text = displayDate
            }
        })

        viewModel.locationId.value = LocationPrefs.getLocationId()
        // Each emission stores settings before showSelectedDay. Rows already shown are not rebuilt
        // here; they change only with the next entry emission.
        viewModel.subscriptionData.observe(viewLifecycleOwner, { subscription ->
            this.settings = subscription
            showSelectedDay(subscription)
        })

        viewModel.bookmarkedEntries.observe(viewLifecycleOwner, { entries -> })

        // With no item animator, submitList updates redraw without change animations.
        binding.entryList.itemAnimator = null
        val timelineAdapter = CalendarWeekPagerAdapter(childFragmentManager)
        pagerAdapter = timelineAdapter
        binding.entryPager.adapter = timelineAdapter
        binding.entryPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(pos: Int) {
                updateDateLabel(pos)
            }
        })
        // Starts on the last page (newest week) and labels it.
        binding.entryPager.currentItem = timelineAdapter.count - 1
        updateDateLabel(binding.entryPager.currentItem)

        binding.bottomLayout.setOnClickListener {
            // The separator's visibility is the open/closed flag: openCalendar shows it and
            // hideCalendar hides it.
            if (binding.separator.visibility == View.VISIBLE) {
                hideCalendar()
            } else {
                openCalendar()
            }
        }

        binding.bottomLayout.setOnLongClickListener {
            binding.entryList.scrollToPosition(0)
            true
        }

        binding.entryList.clipToPadding = false
        // Each mode button logs and re-observes only when the mode actually changes; tapping the
        // current mode does nothing.
        binding.addButton.setOnClickListener { view: View? ->
            if (viewMode != 3) {
                Analytics.logEvent("timeline", "toggle", null, null, LocationPrefs.getLocationId(), null)
                viewMode = 3
                observeEntries()
            }
        }
        binding.primaryButton.setOnClickListener { view: View? ->
            if (viewMode != 1) {
                Analytics.logEvent("timeline", "toggle", null, null, LocationPrefs.getLocationId(), null)
                viewMode = 1
                observeEntries()
            }
        }
        binding.secondaryButton.setOnClickListener { view: View? ->
            if (viewMode != 2) {
                Analytics.logEvent("timeline", "toggle", null, null, LocationPrefs.getLocationId(), null)
                viewMode = 2
                observeEntries()
            }
        }

        // Fills the empty layout for the initial mode before any data arrives.
        updateEmptyState()

        // The cast requires the host activity to be a BaseActivity. The first data arrives through
        // observeEntries in onResume, so the adapter exists by then.
        adapter = EventsAdapter(activity as BaseActivity)
        binding.entryList.adapter = adapter
        binding.entryList.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeEntries() {
        // Clearing all three sources keeps exactly one feeding submitEntries. Without this, mode
        // switches and each onResume would stack observers, and an old source could overwrite the
        // list. Re-observing delivers the LiveData's current value at once, so the list refreshes
        // immediately.
        viewModel.timeLineEntries.removeObservers(viewLifecycleOwner)
        viewModel.awayEntries.removeObservers(viewLifecycleOwner)
        viewModel.starredEntries.removeObservers(viewLifecycleOwner)
        when (viewMode) {
            1 -> {
                viewModel.timeLineEntries.observe(viewLifecycleOwner, { data ->
                    data?.let {
                        submitEntries(it)
                    }
                })
            }
            2 -> {
                viewModel.awayEntries.observe(viewLifecycleOwner, { data ->
                    data?.let {
                        submitEntries(it)
                    }
                })
            }
            3 -> {
                viewModel.starredEntries.observe(viewLifecycleOwner, { data ->
                    data?.let {
                        submitEntries(it)
                    }
                })
            }
        }
        // Syncs the selected state of the buttons with the new mode.
        updateModeButtons(viewMode)
    }

    private fun openCalendar() {
        Analytics.logEvent("calendar", "calendar_open", "timeline", null, LocationPrefs.getLocationId(), null)
        binding.headerLayout.visibility = View.VISIBLE
        binding.emptyText.visibility = View.VISIBLE
        AnimationHelper.slideDownOvershoot(binding.headerLayout, 200, 1f)
        AnimationHelper.showDelayed(binding.separator, 100)
        AnimationHelper.fadeAlpha(binding.divider, 0f, 1f, 200)
        // While the calendar is open, any touch on the divider closes it and forwards the event to
        // entryList, so the gesture still scrolls the list. hideCalendar runs on every event of
        // that gesture, and performClick on ACTION_UP keeps click semantics.
        binding.divider.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                view.performClick()
            }
            hideCalendar()
            binding.entryList.onTouchEvent(motionEvent)
            true
        }
    }

    override fun onStart() {
        super.onStart()
        Analytics.logScreen("timeline")
        // Paired with the unregister in onStop, so bus events arrive only while the fragment is
        // started.
        EventBusUtils.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusUtils.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        observeEntries()
    }

    private fun hideCalendar() {
        AnimationHelper.slideUpAnticipateWithCallback(binding.headerLayout, 200, 1f, 0
        ) {
            binding.headerLayout.visibility = View.GONE
            // Runs after the slide-up finishes: the pager returns to the newest week, or page 0
            // when there is no pager adapter.
            binding.entryPager.currentItem = pagerAdapter?.let {
                it.count - 1
            } ?: 0
            Analytics.logEvent("calendar", "calendar_close", "timeline", null, LocationPrefs.getLocationId(), null)
        }

        AnimationHelper.hideDelayed(binding.separator, 200)
        AnimationHelper.fadeOut(binding.divider, 200)
        // Stops the divider from intercepting touches once the calendar is closed.
        binding.divider.setOnTouchListener(null)
    }

    private fun updateDateLabel(position: Int) {
        val calendar = DateUtils.getCalendar()
        // Setting DAY_OF_WEEK to firstDayOfWeek moves to the start of the current week, and adding
        // 3 days gives mid-week (Wednesday when weeks start on Sunday). The week offset is
        // position minus the last index; for example, count 10 and position 7 give -2 weeks, and
        // the last page gives the current week.
        calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek
        calendar.add(Calendar.DAY_OF_WEEK, 3)
        calendar.add(Calendar.WEEK_OF_MONTH, position - (pagerAdapter?.let {
            it.count - 1
        } ?: 0))
        binding.countText.text = DateUtils.formatDisplayDate(requireContext(), calendar.time)
    }

    private fun updateModeButtons(mode: Int) {
        // Exactly one button is selected for each of modes 1 to 3.
        binding.primaryButton.isSelected = mode == 1
        binding.addButton.isSelected = mode == 3
        binding.secondaryButton.isSelected = mode == 2
    }

    private fun updateEmptyState() {
        // Mode 1, or any value other than 2 or 3, uses the timeline texts.
        when (viewMode) {
            2 -> {
                binding.iconImage.setImageResource(R.drawable.timeline_empty_list)
                binding.titleText.setText(R.string.away_events)
                binding.subtitleText.setText(R.string.all_armed_show_here)
            }
            3 -> {
                binding.iconImage.setImageResource(R.drawable.timeline_empty_save)
                binding.titleText.setText(R.string.bookmark_events)
                binding.subtitleText.setText(R.string.tap_the_bookmark)
            }
            else -> {
                binding.iconImage.setImageResource(R.drawable.timeline_empty_list)
                binding.titleText.setText(R.string.timeline)
                binding.subtitleText.setText(R.string.video_all_show_here)
            }
        }
    }
}
