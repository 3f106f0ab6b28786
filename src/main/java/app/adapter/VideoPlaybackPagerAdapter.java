package app.adapter;

import android.os.Parcelable;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import is.torratia.canary.fragments.VideoPlaybackFragment;

import java.util.ArrayList;
import java.util.List;

import app.animation.MathUtils;
import app.battery.BatteryStatus;
import app.database.ThumbnailService;
import app.device.Device;
import app.listeners.DeviceActionListener;
import app.media.Event;
import app.media.EventSummary;

/**
 * Adapter to manage video playback views in one pager
 */
public class VideoPlaybackPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Page count that getCount reports; every setter keeps it equal to the size of the list being
     * shown.
     */
    public int count = 0;

    // fragments created by getItem, keyed by position
    public final SparseArray<VideoPlaybackFragment> fragments = new SparseArray<>();

    // battery status per device id
    public final SparseArray<BatteryStatus> playbackStates = new SparseArray<>();

    /**
     * The device constructor sets this to null, and getItem then shows devices. The other
     * constructor leaves it as an empty list, and getItem shows videos whenever it is non-empty.
     */
    public List<EventSummary> videoItems = new ArrayList<>();
    public List<Device> items = new ArrayList<>();

    public boolean resumed;
    public boolean autoPlay = false;
    public DeviceActionListener controller;

    /**
     * Device id of the last non-form2 device shown by getItem; used as the key in storeState.
     */
    public int pendingIndex = -1;

    /**
     * Returns the fragment associated with this position
     *
     * @param position position of the fragment
     */
    public VideoPlaybackFragment getFragment(int position) {
        return fragments.get(position);
    }

    /***
     * Stores the battery status for the device last shown by getItem
     * @param playbackState status to store
     */
    public void storeState(BatteryStatus playbackState) {
        // Nothing is stored until getItem has recorded a device id; pendingIndex starts at -1, and
        // ids at or below zero are also ignored.
        if (playbackState != null && pendingIndex > 0) {
            playbackStates.put(pendingIndex, playbackState);
        }
    }

    public VideoPlaybackPagerAdapter(FragmentManager fm, List<Device> list, DeviceActionListener controller) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        count = list.size();
        items.addAll(list);
        videoItems = null;
        resumed = true;
        this.controller = controller;
    }

    public VideoPlaybackPagerAdapter(FragmentManager fm, boolean isResume) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        resumed = isResume;
    }

    public void setItems(List<Device> list) {
        items.clear();
        if (videoItems != null) {
            videoItems.clear();
        }
        items.addAll(list);
        count = list.size();
        notifyDataSetChanged();
    }

    public void setVideos(List<EventSummary> list) {
        // Emptying items makes the offline and watch-live flags in getItem false for video pages.
        items.clear();
        videoItems.clear();
        videoItems.addAll(list);
        count = videoItems.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // pages always reflect the current lists.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        String url = null;
        long timeOffset = 0;
        boolean isRecording = false;
        boolean ourVideoList = false;
        // Read before the device branch sets resumed to true, so the offline screen follows the
        // value from before this call.
        boolean showOfflineScreen = resumed;

        if (videoItems != null && !videoItems.isEmpty()) {
            EventSummary eventSummary = videoItems.get(position);
            ourVideoList = true;
            timeOffset = eventSummary.getStartTime();
            url = eventSummary.getSignedUrl();
        } else {
            Device device = items.get(position);
            resumed = true;
            Event event = ThumbnailService.getEventForDevice(device);
            if (event != null) {
                url = event.getSignedUrl();
            }
            if (!device.isCanaryForm2()) {
                // Statuses are keyed by device id, not by pager position.
                BatteryStatus playbackState = playbackStates.get(device.deviceId);
                // remember the device id so storeState can key the status by it
                pendingIndex = device.deviceId;

                if (playbackState == null) {
                    // no stored status yet, ask for one
                    controller.onDeviceAction(device, 7);
                }
                if (playbackState != null) {
                    isRecording = playbackState.getState() == BatteryStatus.BatteryState.DISCHARGING;
                }
            }
        }

        VideoPlaybackFragment f = VideoPlaybackFragment.newInstance(url,
                timeOffset, showOfflineScreen, !items.isEmpty() && !items.get(position).online, MathUtils.getInstance().getPlaybackOffset(),
                !items.isEmpty() && !items.get(position).watchLive, ourVideoList, autoPlay, isRecording);
        // Replaces any fragment previously recorded for this position.
        fragments.put(position, f);
        return f;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no page state is saved, so nothing is restored for the pages.
        return null;
    }
}
