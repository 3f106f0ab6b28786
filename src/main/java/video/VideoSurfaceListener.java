package video;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

/**
 * Plays a source on a TextureView once its surface exists, and releases the player when the
 * surface goes away.
 */
public class VideoSurfaceListener implements TextureView.SurfaceTextureListener {

    private final VideoPlayer player;
    private final String source;

    public VideoSurfaceListener(VideoPlayer player, String source, TextureView textureView) {
        this.player = player;
        this.source = source;
        // A surface that already exists gets no onSurfaceTextureAvailable call.
        if (textureView.isAvailable()) {
            play(textureView.getSurfaceTexture());
        }
    }

    private void play(SurfaceTexture texture) {
        player.setSource(source);
        player.setSurface(new Surface(texture));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        play(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        player.release();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }
}
