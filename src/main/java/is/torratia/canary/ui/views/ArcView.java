/*
 * Draws a quarter-circle stroke and turns it by changing its start angle from a ValueAnimator, one
 * full turn per second. The view starts fully transparent. startLoading makes it opaque and starts
 * the spin. Both fade methods animate alpha to zero and cancel the spin in their end action. The
 * animator's listener writes startAngle and invalidates, and onDraw reads startAngle.
 */
package is.torratia.canary.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import is.torratia.canary.production_beta.R;

/**
 * A ring segment around the talk button: startLoading shows it spinning while the speaking lock
 * is requested, fadeOut hides it, and fadeOutAndSpin lets it spin on while it fades.
 */
public class ArcView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ValueAnimator spin;
    private float startAngle;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Three dp converted to pixels; at density 2 the stroke is 6 px wide.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.dark_moderate_cyan));
        setAlpha(0f);
    }

    public void startLoading() {
        // Cancelling a pending fade also drops its end action, which would otherwise stop the spin
        // just started.
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
        // The animator is built once and reused. The isStarted check keeps a running spin from
        // jumping back to angle 0.
        if (spin == null) {
            spin = ValueAnimator.ofFloat(0f, 360f);
            spin.setDuration(1000);
            spin.setRepeatCount(ValueAnimator.INFINITE);
            spin.setInterpolator(new LinearInterpolator());
            spin.addUpdateListener(animation -> {
                startAngle = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        if (!spin.isStarted()) {
            spin.start();
        }
    }

    /** Fades out and stops spinning. */
    public void fadeOut() {
        animate().alpha(0f).setDuration(250).withEndAction(this::stopSpin).start();
    }

    /** Keeps spinning while it fades out, then stops. */
    public void fadeOutAndSpin() {
        // Restarts a spin that was cancelled, so the arc turns during the longer fade.
        if (spin != null && !spin.isStarted()) {
            spin.start();
        }
        animate().alpha(0f).setDuration(500).withEndAction(this::stopSpin).start();
    }

    private void stopSpin() {
        if (spin != null) {
            spin.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is cancelled here to stop it invalidating a view no
        // longer in a window.
        stopSpin();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The box is the largest centred square, shrunk by one stroke width per side so the round
        // caps stay inside. For example, a 100x60 view with a 6 px stroke gives a 48x48 box at
        // (26, 6).
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        bounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(bounds, startAngle, 90f, false, paint);
    }
}
