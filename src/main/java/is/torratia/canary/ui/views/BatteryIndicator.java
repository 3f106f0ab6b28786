/*
 * Draws a battery glyph from a state and a level that setBatteryState works out and onDraw reads.
 * setBatteryState falls back to offline for a missing reading or an offline device, then stores
 * the state, clamps the level and redraws. onDraw picks one colour from the state for the outline,
 * the terminal and the fill. It then sizes the fill from the level.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.battery.BatteryStatus;
import app.battery.BatteryStatus.BatteryState;
import app.device.Device;
import is.torratia.canary.production_beta.R;

/**
 * A battery drawn as an outline with a fill as wide as its level: cyan while charging, navy while
 * discharging (red below 20%), red for a battery issue, an empty gray outline when offline.
 */
public class BatteryIndicator extends View {

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private BatteryState state = BatteryState.OFFLINE;
    private float level;

    public BatteryIndicator(Context context) {
        this(context, null);
    }

    public BatteryIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /** Shows the reading's state and level; an offline device or a missing reading shows offline. */
    public void setBatteryState(@Nullable BatteryStatus status, Device device) {
        state = status == null || !device.online ? BatteryState.OFFLINE : status.getBatteryState();
        // The level is clamped to 0..100, so 140 becomes 100 and -5 becomes 0. An offline device
        // keeps its level, but onDraw never fills while offline.
        level = status == null ? 0f : Math.max(0f, Math.min(100f, status.value));
        invalidate();
    }

    public BatteryState getBatteryState() {
        return state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 32x16 dp, which is 96x48 px at density 3, unless the parent's spec forces or
        // limits the size.
        setMeasuredDimension(resolveSize((int) (32 * density), widthMeasureSpec),
                resolveSize((int) (16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color;
        switch (state) {
            case CHARGING:
                color = ContextCompat.getColor(getContext(), R.color.dark_moderate_cyan);
                break;
            case DISCHARGING:
                // A level of 19.9 draws red and 20 draws navy.
                color = ContextCompat.getColor(getContext(), level < 20 ? R.color.red : R.color.marketing_navy_blue);
                break;
            case ISSUE:
                color = ContextCompat.getColor(getContext(), R.color.red);
                break;
            default:
                color = ContextCompat.getColor(getContext(), R.color.gray);
        }
        outlinePaint.setColor(color);
        fillPaint.setColor(color);

        float stroke = outlinePaint.getStrokeWidth();
        // The right tenth of the width is kept for the terminal. A 96 px wide view ends its body
        // at 86.4.
        float tip = getWidth() / 10f;
        float bodyRight = getWidth() - tip;
        // Inset by half the stroke, so the stroke, which is centred on the rectangle's edge, stays
        // inside the view.
        rect.set(stroke / 2, stroke / 2, bodyRight - stroke / 2, getHeight() - stroke / 2);
        canvas.drawRoundRect(rect, stroke, stroke, outlinePaint);
        // The terminal on the right end.
        canvas.drawRect(bodyRight, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, fillPaint);

        if (state == BatteryState.OFFLINE) {
            return;
        }
        // An issue fills the whole body whatever the level.
        float fillLevel = state == BatteryState.ISSUE ? 100f : level;
        // The fill sits 1.5 strokes in, leaving a gap inside the outline. With a 6 px stroke,
        // bodyRight 86.4 and level 50, the inset is 9, the full width is 68.4, and the fill runs
        // from 9 to 43.2.
        float inset = stroke * 1.5f;
        float fullWidth = bodyRight - 2 * inset;
        rect.set(inset, inset, inset + fullWidth * fillLevel / 100f, getHeight() - inset);
        canvas.drawRect(rect, fillPaint);
    }
}
