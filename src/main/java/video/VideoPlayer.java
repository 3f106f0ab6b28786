package video;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import player.MediaPlayerCore;

/** A video player of one kind of source that tells its listeners each change of playback state. */
public class VideoPlayer extends MediaPlayerCore {

    public enum VideoType { VideoTypeMP4 }

    public interface Listener {
        /** playbackState is one of MediaPlayerCore's STATE_ values (4: the video ended). */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }

    private final VideoType videoType;
    private final List<Listener> listeners = new ArrayList<>();

    public VideoPlayer(Context context, VideoType videoType) {
        super(context);
        this.videoType = videoType;
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
