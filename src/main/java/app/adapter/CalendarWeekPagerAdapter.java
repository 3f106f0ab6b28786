/*
 * Pages calendar weeks for a device's recording timeline, newest week first. The week count is
 * recomputed inside notifyDataSetChanged from the schedule's maximum timeline hours, so
 * updateSchedule, which stores the schedule and then notifies, is what resizes the pager.
 * getItemPosition then makes every page rebuild.
 */
package app.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import is.torratia.canary.fragments.CalenderWeekFragment;

import java.util.Calendar;
import java.util.Date;

import app.animation.DateUtils;
import app.subscription.DeviceSubscription;

public class CalendarWeekPagerAdapter extends FragmentStatePagerAdapter {

    public DeviceSubscription schedule;
    public int weekCount;

    public CalendarWeekPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CalenderWeekFragment getItem(int position) {
        // Position 0 maps to week offset getCount()-1 and is flagged as the first page; with 3
        // weeks, positions 0, 1 and 2 get offsets 2, 1 and 0.
        return CalenderWeekFragment.newInstance(getCount() - 1 - position, schedule.getMaxTimelineHours(), position == 0);
    }

    /**
     * Returns true only when a previous schedule existed and its maximum hours differ. The finally
     * block stores the new schedule and recounts even if the comparison throws.
     */
    public boolean updateSchedule(DeviceSubscription deviceSchedule) {
        boolean refresh = false;

        try {
            if (schedule != null && schedule.getMaxTimelineHours() != deviceSchedule.getMaxTimelineHours())
                refresh = true;
        } finally {
            schedule = deviceSchedule;
            notifyDataSetChanged();
        }

        return refresh;
    }

    @Override
    public int getCount() {
        return weekCount;
    }

    @Override
    public void notifyDataSetChanged() {
        if (schedule == null) {
            weekCount = 0;
            super.notifyDataSetChanged();
            return;
        }

        Calendar calendar = DateUtils.getCalendar();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        Date startOfWeek = calendar.getTime();

        // Milliseconds from Sunday midnight of the current week to now, less one 86,400,000 ms
        // day.
        long daysSinceBeginningOfTheWeek = DateUtils.getNow().getTime() - startOfWeek.getTime() - 86400000L;

        double remainingTimelineDuration = schedule.getMaxTimelineHours() * 60.0 * 60.0 * 1000.0;

        if (remainingTimelineDuration < daysSinceBeginningOfTheWeek) {
            //start on the latest week
            weekCount = 1;
            super.notifyDataSetChanged();
            return;
        }

        // For example, 720 hours is 2,592,000,000 ms. Subtracting 604,800,000 ms (seven days) five
        // times leaves -432,000,000 and a weekCount of 6.
        weekCount = 1;
        while (remainingTimelineDuration > 0) {
            weekCount++;
            remainingTimelineDuration -= 6.048E08;
        }

        // In that example the first term is 5, so when the elapsed value holds two whole days the
        // sum is 7 and the count drops to 5.
        if (Math.abs(remainingTimelineDuration / 8.64E07) + Math.abs(daysSinceBeginningOfTheWeek / 86400000L) == 7) {
            weekCount--;
        }

        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
