/*
 * One pager page for a device's video. onCreateView shows either the offline panel or a play
 * button, based on the url and offline arguments. A tap on play hands the url to whichever
 * installed app plays video.
 */
package is.torratia.canary.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import is.torratia.canary.production_beta.R;

/**
 * One page of the video pager: the device's latest video (url) with a play button, or the
 * offline screen when the device is offline. The video plays in the phone's video player.
 */
public class VideoPlaybackFragment extends Fragment {

    /**
     * The nine values are stored as arguments under fixed keys, and onCreateView reads url and
     * offline.
     */
    public static VideoPlaybackFragment newInstance(String url, long timeOffset, boolean showOfflineScreen,
                                                    boolean offline, long playbackOffset, boolean watchLiveOff,
                                                    boolean ourVideoList, boolean autoPlay, boolean isRecording) {
        VideoPlaybackFragment f = new VideoPlaybackFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putLong("time_offset", timeOffset);
        args.putBoolean("show_offline_screen", showOfflineScreen);
        args.putBoolean("offline", offline);
        args.putLong("playback_offset", playbackOffset);
        args.putBoolean("watch_live_off", watchLiveOff);
        args.putBoolean("our_video_list", ourVideoList);
        args.putBoolean("auto_play", autoPlay);
        args.putBoolean("is_recording", isRecording);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_playback, container, false);
        Bundle args = requireArguments();
        final String url = args.getString("url");

        boolean offline = args.getBoolean("offline");
        view.findViewById(R.id.offline_container).setVisibility(offline ? View.VISIBLE : View.GONE);
        // The loading overlay always starts hidden, since the video is played outside this page.
        view.findViewById(R.id.video_loading_overlay).setVisibility(View.GONE);

        View play = view.findViewById(R.id.play_btn);
        // Play shows only when there is a url and the device is online. A null url or offline set
        // hides it, so a tap never reaches play with a null url.
        play.setVisibility(url == null || offline ? View.GONE : View.VISIBLE);
        play.setOnClickListener(v -> play(url));
        return view;
    }

    public void play(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        try {
            // With no such app, ActivityNotFoundException is caught and the tap does nothing.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no video player on the phone
        }
    }
}
