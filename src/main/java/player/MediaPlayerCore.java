/*
 * Wraps one MediaPlayer at a time. setSource and setSurface store the target, and prepare builds a
 * fresh player and opens it asynchronously. The player's listeners then move the state from
 * BUFFERING to READY or ENDED, or back to IDLE on error. Seeks and the play flag given before the
 * player is ready are kept in fields and applied when preparation finishes. Subclasses override
 * onPlayerStateChanged to follow the changes.
 */
package player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;

/**
 * Plays one video source onto a Surface through android.media.MediaPlayer. Sources are content
 * or file URIs, or "asset:///name" for a file in the app's assets. Reports its playback state as
 * STATE_IDLE, STATE_BUFFERING (preparing), STATE_READY or STATE_ENDED.
 */
public class MediaPlayerCore {

    public interface VideoSizeListener {
        void onVideoSizeChanged(int width, int height, int unAppliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }

    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ENDED = 4;

    private static final String ASSET_PREFIX = "asset:///";
    private static final String TAG = "MediaPlayerCore";

    private final Context context;
    private MediaPlayer mediaPlayer;
    private String source;
    private Surface surface;
    private VideoSizeListener videoSizeListener;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    /**
     * -1 means no seek is waiting; a seek asked for before READY is kept here.
     */
    private long pendingSeek = -1;

    public MediaPlayerCore(Context context) {
        this.context = context;
    }

    public void setVideoSizeListener(VideoSizeListener listener) {
        this.videoSizeListener = listener;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    /** Opens the source and prepares it in the background; playback starts once it is ready if asked. */
    public void prepare() {
        // A second prepare drops the old player first, but pendingSeek and playWhenReady carry
        // over to the new one.
        releasePlayer();
        if (source == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            // Applied before READY is reported, so seekTo(5000) made while BUFFERING starts
            // playback at 5 s and resets the field to -1.
            if (pendingSeek >= 0) {
                mp.seekTo((int) pendingSeek);
                pendingSeek = -1;
            }
            setState(STATE_READY);
            if (playWhenReady) {
                mp.start();
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (videoSizeListener != null && width > 0 && height > 0) {
                // Sizes of 0 are skipped; rotation is always reported as 0 and the pixel ratio as
                // 1.
                videoSizeListener.onVideoSizeChanged(width, height, 0, 1f);
            }
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && videoSizeListener != null) {
                videoSizeListener.onRenderedFirstFrame();
            }
            return false;
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "playback error " + what + " for " + source);
            setState(STATE_IDLE);
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener and ENDED is not reported.
            return true;
        });
        try {
            if (source.startsWith(ASSET_PREFIX)) {
                // The descriptor may be closed once setDataSource returns, which
                // try-with-resources does.
                try (AssetFileDescriptor fd = context.getAssets().openFd(source.substring(ASSET_PREFIX.length()))) {
                    mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                }
            } else {
                mediaPlayer.setDataSource(context, Uri.parse(source));
            }
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            // Set before prepareAsync so listeners see BUFFERING ahead of READY.
            setState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            Log.w(TAG, "cannot open " + source, e);
            // After a failed open there is no player, so seekTo only stores positions and
            // setPlayWhenReady only stores the flag.
            releasePlayer();
            setState(STATE_IDLE);
        }
    }

    public void seekTo(long positionMs) {
        // Only a prepared player can seek; in IDLE or BUFFERING the position waits for the
        // prepared listener.
        if (mediaPlayer != null && (state == STATE_READY || state == STATE_ENDED)) {
            mediaPlayer.seekTo((int) positionMs);
            if (state == STATE_ENDED) {
                // Leaving ENDED lets a later setPlayWhenReady(true) start playback again.
                setState(STATE_READY);
            }
        } else {
            pendingSeek = positionMs;
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        // Before READY only the flag is stored; the prepared listener starts playback if the flag
        // is still true.
        if (mediaPlayer == null || state != STATE_READY) {
            return;
        }
        if (playWhenReady && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        } else if (!playWhenReady && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // Reported even when the state is unchanged, since setState only calls the hook on a state
        // change.
        onPlayerStateChanged(playWhenReady, state);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public void release() {
        releasePlayer();
        setState(STATE_IDLE);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int newState) {
        // Repeated states are dropped, so release() while already IDLE triggers no callback.
        if (state != newState) {
            state = newState;
            onPlayerStateChanged(playWhenReady, newState);
        }
    }

    /** Called on each change of the playback state or of playWhenReady. */
    protected void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }
}
