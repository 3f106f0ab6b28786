/*
 * Zooms the texture's picture with a pinch by composing each scale step into one matrix, applied
 * through setTransform. The total scale is kept between 1 and 4. Every touch goes to the gesture
 * detector first.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

/** The video surface of live view and playback; pinching zooms the picture in, up to 4x. */
public class ZoomTextureView extends TextureView {

    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public ZoomTextureView(Context context) {
        this(context, null);
    }

    public ZoomTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The total is clamped, and only its ratio to the old total is applied. At 3.5
                // with a gesture factor of 1.5, next is 4 and the matrix scales by about 1.14
                // around the fingers.
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                if (scale == 1f) {
                    // Scaling around focus points adds translation, so at 1x the matrix is reset
                    // to keep the picture from staying shifted.
                    matrix.reset();
                }
                setTransform(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // While zoomed, the view claims the whole gesture. At 1x it still takes ACTION_DOWN so
        // that the detector keeps receiving the later events of a pinch.
        return scale > 1f || super.onTouchEvent(event)
                || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
