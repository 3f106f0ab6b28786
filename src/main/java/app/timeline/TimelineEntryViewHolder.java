/*
 * Binds a full timeline row for a recording, or an upsell row in its place. The constructor wires
 * the views and a thumbnail pager with its page indicator. It also registers observers on a
 * per-holder RecordingViewModel's selection, device label and thumbnail data, which update their
 * views. bindEntry sets the entry on the view model and fills the date, summary and flag directly.
 * toggleSaved flips the saved flag optimistically, sends it to the server, writes the local copy
 * on success and reverts on failure; a row tap opens the detail screen.
 */
package app.timeline;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.TimelineAdapter;
import app.analytics.Analytics;
import app.animation.UriUtils;
import app.animation.DateUtils;
import util.DialogUtils;
import app.animation.MathUtils;
import app.database.DeviceDatabaseService;
import app.database.EntryDatabaseService;
import app.media.Event;
import app.recording.Recording;
import app.viewmodel2.RecordingViewModel;

import api.TimelineApi;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.BaseActivity;
import is.torratia.canary.ui.EntryDetailActivity;
import is.torratia.canary.ui.SettingsFragmentStackActivity;
import is.torratia.canary.ui.views.RoundedImageView;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class TimelineEntryViewHolder extends EntryViewHolder implements LifecycleOwner, View.OnClickListener {
    public final RecordingViewModel viewModel;

    public final View mainLayout;
    public final View headerLayout;
    public final TextView headerText;
    public final TextView summaryText;
    public final TextView dateText;
    public final TextView labelsText;
    public final ImageView flagIcon;
    public final ViewPager2 thumbnailPager;
    public final View tagContainer;
    public final View pagerIndicatorFrame;

    public final View entryLayout;
    public final View upsellLayout;
    public final TextView deviceNameUpsellText;
    public final ImageView deviceUpsellIcon;
    public final TextView timelineUpsellText;
    public final TextView headerUpsellText;
    public final RoundedImageView listRowIcon;

    public TimelineEntryViewHolder( BaseActivity activity, View view, ViewGroup parent) {
        super(view, activity);

        // Each holder gets its own view model, built from the activity's base context.
        viewModel = new RecordingViewModel(activity.getBaseContext());

        mainLayout = view.findViewById(R.id.main_layout);
        headerLayout = view.findViewById(R.id.header_layout);
        headerText = view.findViewById(R.id.header_text_view);
        LinearLayout entryLayoutView = view.findViewById(R.id.normal_entry_layout);
        summaryText = view.findViewById(R.id.entry_summary);
        dateText = view.findViewById(R.id.date_text_view);
        flagIcon = view.findViewById(R.id.entry_flag);
        thumbnailPager = view.findViewById(R.id.entry_thumbnail_pager);

        // Each holder owns its thumbnail adapter, which the thumbnail observer below refills.
        TimelineAdapter thumbnailAdapter = new TimelineAdapter();
        thumbnailPager.setAdapter(thumbnailAdapter);

        ScrollingPagerIndicator indicator = view.findViewById(R.id.pager_indicator);
        // ViewPager2 keeps its pages in an internal RecyclerView as child 0; the indicator
        // attaches to that RecyclerView, and the cast relies on it.
        indicator.attachToRecyclerView((RecyclerView) thumbnailPager.getChildAt(0));
        tagContainer = view.findViewById(R.id.tag_container);
        labelsText = view.findViewById(R.id.entry_labels);
        pagerIndicatorFrame = view.findViewById(R.id.pager_indicator_frame);

        entryLayout = view.findViewById(R.id.entry_layout);

        upsellLayout = view.findViewById(R.id.upsell_entry_layout);
        deviceNameUpsellText = view.findViewById(R.id.device_name_upsell_tv);
        deviceUpsellIcon = view.findViewById(R.id.device_upsell_icon);
        timelineUpsellText = view.findViewById(R.id.device_timeline_upsell_tv);
        headerUpsellText = view.findViewById(R.id.header_upsell_tv);
        TextView learnMoreText = view.findViewById(R.id.learn_more_upsell_tv);
        listRowIcon = view.findViewById(R.id.listrow_icon);

        // The observers use this holder as their lifecycle owner, so LiveData delivers updates to
        // them only while that lifecycle is active.
        viewModel.getSelected().observe(this, selected -> {
            listRowIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        });

        viewModel.getDeviceUuid().observe(this, s -> {
            // An empty label hides the tag container. The value must be non-null, or the length
            // check throws.
            if (s.length() > 0) {
                labelsText.setText(s);
                tagContainer.setVisibility(View.VISIBLE);
            } else {
                tagContainer.setVisibility(View.GONE);
            }
        });
        viewModel.getThumbnailList().observe(this, thumbnails ->  {
            thumbnailAdapter.setThumbnails(thumbnails);
            // The indicator shows only for more than one thumbnail: 3 thumbnails show it and 1
            // hides it. The pager also resets to the first page on every update.
            if (thumbnails.size() > 1) {
                pagerIndicatorFrame.setVisibility(View.VISIBLE);
            } else {
                pagerIndicatorFrame.setVisibility(View.GONE);
            }
            thumbnailPager.setCurrentItem(0);
        });
        view.setOnClickListener(this);

    }
    private void setFlagSelected(final boolean isSelected) {
        flagIcon.setSelected(isSelected);
    }

    /**
     * Changes the Recording object in place, so the new state is seen by every holder of that
     * instance, including the SaveClickListener bound to it.
     */
    void toggleSaved(Recording entry) {
        entry.setStarred(!entry.isStarred());

        if (entry.isStarred()) {
            Analytics.logEvent("save", "timeline", null, entry.getLocation(), entry.getStartId());
        } else {
            Analytics.logEvent("unsave", "timeline", null, entry.getLocation(), entry.getStartId());
        }

        setFlagSelected(entry.isStarred());
        TimelineApi.updateEntryFlag(entry.getStartId(), entry.isStarred(), new Callback<Recording>() {
            @Override
            public void success(final Recording result, Response response) {
                // The local database copy is written only after the server accepts the change.
                EntryDatabaseService.setStarred(activity, entry.getStartId(), entry.isStarred());
            }

            @Override
            public void failure(RetrofitError error) {
                try {

                    // If building the error message throws JSONException, no dialog appears, but
                    // the revert below still runs.
                    final String errorMessage = UriUtils.getErrorMessage(activity, error);
                    DialogUtils.showHeaderDialog(activity, errorMessage);

                } catch (JSONException e) {
                }

                // revert the optimistic toggle
                entry.setStarred(!entry.isStarred());
                setFlagSelected(entry.isStarred());
            }
        });

    }

    @Override
    public void bindEntry(Recording localEntry) {

            // onClick later reads this entry back from the view model's getEntry.
            viewModel.setEntry(localEntry);

            // Visibility is reset on each bind because this recycled holder may last have shown a
            // header or an upsell.
            headerLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);

            // entry stuff
            dateText.setText(DateUtils.formatTime(localEntry.getStartTime()));
            summaryText.setText(localEntry.getDescription());

            // upsell stuff
            upsellLayout.setVisibility(View.GONE);
            entryLayout.setVisibility(View.VISIBLE);

            setFlagSelected(localEntry.isStarred());
            // A new listener is created on every bind, so the flag tap always acts on the entry
            // just bound.
            flagIcon.setOnClickListener(new SaveClickListener(this, localEntry));



    }

    /**
     * Maps Event fields onto the upsell views. The thumbnail size is the format argument for both
     * strings, the thumbnail URL becomes the device name text, and the position is used as the
     * icon resource id.
     */
    @Override
    public void bindUpsell(Event event) {

            entryLayout.setVisibility(View.GONE);

            upsellLayout.setVisibility(View.VISIBLE);
            String fullTimelineText = activity.getString(R.string.see_more_events_beyond_timeline, event.getThumbnailSize());
            String hourText = activity.getString(R.string.hour_timeline, event.getThumbnailSize());

            headerUpsellText.setText(fullTimelineText);
            timelineUpsellText.setText(hourText);
            deviceNameUpsellText.setText(event.getThumbnailUrl());
            deviceUpsellIcon.setImageResource(event.getPosition());

            upsellLayout.setOnClickListener(v -> {
                final Intent accountIntent = new Intent(activity, SettingsFragmentStackActivity.class);
                accountIntent.setAction("sample_entry_upsell");
                // The timestamp is passed as the location id and the media type as the device id.
                // getDeviceById's result is dereferenced directly, so the device must exist
                // locally or the tap throws.
                accountIntent.putExtra("extra_locationId", event.getTimestamp());
                accountIntent.putExtra("extra_deviceUUID", DeviceDatabaseService.getDeviceById(event.getMediaType()).uuid);
                accountIntent.putExtra("modal", true);
                activity.startActivity(accountIntent);
                activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.scale_alpha_push);
            });

    }
    @Override
    public void onClick(View view) {
        Recording entry = viewModel.getEntry().getValue();
        // If the view model holds no entry, the tap does nothing.
        if (entry == null) {
            return;
        }
        // The session id from MathUtils ties this detail view to the current analytics session.
        Analytics.logSessionEvent("timeline", "show_details", null, null, MathUtils.getSessionId(), entry.getStartId());

        final Intent thumbIntent = new Intent(activity, EntryDetailActivity.class);
        thumbIntent.putExtra("entryId", entry.getStartId());
        thumbIntent.putExtra("position", -1);
        activity.startActivity(thumbIntent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.scale_alpha_push);
    }
}
