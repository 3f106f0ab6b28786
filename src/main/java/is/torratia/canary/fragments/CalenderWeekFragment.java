/*
 * newInstance packs the week index, hour window and oldest-week flag into arguments that
 * onCreateView reads through requireArguments, so arguments must be set before the view is made.
 * onCreateView moves to that week's Sunday, then steps one calendar day per circle, checking and
 * enabling each by the same test.
 */
package is.torratia.canary.fragments;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import is.torratia.canary.ui.views.CircleCustomView;
import is.torratia.canary.production_beta.R;

import java.util.Calendar;
import java.util.Date;

import app.animation.DateUtils;

/**
 * One week (Sunday to Saturday) of the timeline calendar. week_index counts back from the current
 * week (0). A day is marked when part of it lies within the last max_timeline_hours and not in the
 * future; the other days are disabled.
 */
public class CalenderWeekFragment extends Fragment {

    /**
     * Sunday comes first: the walk below starts on Sunday, so index 0 is Sunday and index 6 is
     * Saturday.
     */
    private static final int[] DAY_VIEWS = {R.id.day_view_0, R.id.day_view_1, R.id.day_view_2,
            R.id.day_view_3, R.id.day_view_4, R.id.day_view_5, R.id.day_view_6};

    public static CalenderWeekFragment newInstance(int weekIndex, int maxTimelineHours, boolean oldestWeek) {
        CalenderWeekFragment f = new CalenderWeekFragment();
        Bundle args = new Bundle();
        args.putInt("week_index", weekIndex);
        args.putInt("max_timeline_hours", maxTimelineHours);
        args.putBoolean("oldest_week", oldestWeek);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_calendar_day_selector, container, false);
        Bundle args = requireArguments();

        Date now = DateUtils.getNow();
        // The L makes the product long; in int arithmetic, 597 hours (2,149,200,000 ms) would
        // overflow.
        long timelineStart = now.getTime() - args.getInt("max_timeline_hours") * 3600000L;

        Calendar day = DateUtils.getCalendar();
        day.setTime(now);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // SUNDAY is 1, so on a Wednesday (4) with week_index 1 this adds 1 - 4 - 7 = -10 days,
        // reaching the previous week's Sunday at midnight.
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK) - 7 * args.getInt("week_index"));

        for (int id : DAY_VIEWS) {
            long dayStart = day.getTimeInMillis();
            day.add(Calendar.DAY_OF_MONTH, 1);
            long dayEnd = day.getTimeInMillis();

            CircleCustomView dayView = view.findViewById(id);
            // With now at Wednesday 10:00 and 72 hours, timelineStart is Sunday 10:00. Sunday is
            // marked because it ends after that, while Thursday starts after now and is not
            // marked.
            boolean inTimeline = dayStart <= now.getTime() && dayEnd > timelineStart;
            dayView.setChecked(inTimeline);
            dayView.setEnabled(inTimeline);
            dayView.setContentDescription(DateFormat.getMediumDateFormat(inflater.getContext()).format(new Date(dayStart)));
        }
        return view;
    }
}
