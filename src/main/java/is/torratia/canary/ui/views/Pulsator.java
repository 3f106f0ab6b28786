/*
 * Three rings share one animated phase that runs from 0 to 1 every 1.5 seconds. Each ring is
 * offset by a third of a cycle, grows from the centre and loses alpha as it grows. start builds
 * the animator lazily and runs it. stop cancels it and resets the phase. onDraw draws nothing
 * unless the animator is running.
 */
package is.torratia.canary.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import is.torratia.canary.production_beta.R;

/**
 * Rings that grow out from the centre and fade while they grow, shown while this customer talks:
 * start begins the pulse, stop ends it.
 */
public class Pulsator extends View {

    private static final int RINGS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator pulse;
    private float phase;

    public Pulsator(Context context) {
        this(context, null);
    }

    public Pulsator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.dark_moderate_cyan));
    }

    public void start() {
        if (pulse == null) {
            pulse = ValueAnimator.ofFloat(0f, 1f);
            pulse.setDuration(1500);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
            pulse.setInterpolator(new LinearInterpolator());
            pulse.addUpdateListener(animation -> {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        if (!pulse.isStarted()) {
            pulse.start();
        }
    }

    public void stop() {
        if (pulse != null) {
            pulse.cancel();
        }
        // Resetting the phase makes the next start begin at the centre. The invalidate lets
        // onDraw, which returns early once stopped, clear the rings.
        phase = 0f;
        invalidate();
    }

    public boolean isStarted() {
        return pulse != null && pulse.isStarted();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is stopped when the view leaves its window.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isStarted()) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int ring = 0; ring < RINGS; ring++) {
            // At phase 0.5 the rings are at progress 0.5, about 0.83 and about 0.17. Their alphas
            // are about 76, 25 and 127 out of 255, so the smaller rings are stronger.
            float progress = (phase + ring / (float) RINGS) % 1f;
            paint.setAlpha((int) (255 * (1f - progress) * 0.6f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * progress, paint);
        }
    }
}
