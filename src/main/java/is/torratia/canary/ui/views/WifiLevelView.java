/*
 * Draws the wifi strength of a battery reading as three bars of rising height, lighting as many as
 * the level's position in WifiLevel. setWifiConnectionLevel stores the level and asks for a
 * redraw. onDraw reads the level through getLitBars on each pass, so the lit count depends on the
 * declaration order of WifiLevel.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.battery.BatteryStatus;
import app.battery.BatteryStatus.WifiLevel;
import is.torratia.canary.production_beta.R;

/**
 * Three rising bars for a wifi signal: one, two or all three lit in cyan, the rest gray. An
 * offline device (no value) lights none.
 */
public class WifiLevelView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WifiLevel level = WifiLevel.MIN;

    public WifiLevelView(Context context) {
        this(context, null);
    }

    public WifiLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWifiConnectionLevel(@Nullable BatteryStatus reading) {
        // A null reading falls back to MIN, the same as the field's starting value.
        level = reading == null ? WifiLevel.MIN : reading.getWifiConnectionLevel();
        invalidate();
    }

    public WifiLevel getWifiConnectionLevel() {
        return level;
    }

    /** Bars lit: MIN 0, ONE_BAR 1, TWO_BARS 2, FULL 3. */
    public int getLitBars() {
        return level.ordinal();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // By default the view asks for 24 × 20 dp, which is 48 × 40 px at density 2. resolveSize
        // lets an exact spec, or a smaller at-most spec, from the layout win.
        setMeasuredDimension(resolveSize((int) (24 * density), widthMeasureSpec),
                resolveSize((int) (20 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int lit = ContextCompat.getColor(getContext(), R.color.dark_moderate_cyan);
        int unlit = ContextCompat.getColor(getContext(), R.color.gray);
        float slot = getWidth() / 3f;
        float gap = slot / 4f;
        for (int bar = 0; bar < 3; bar++) {
            paint.setColor(bar < getLitBars() ? lit : unlit);
            // Bar 0's top sits two thirds down, bar 1's one third down and bar 2's at the top. On
            // a 60 px tall view the bars are 20, 40 and 60 px tall.
            float top = getHeight() * (2 - bar) / 3f;
            // Each bar fills its third of the width less a quarter-slot gap, split over both
            // sides. On 72 px the slot is 24 and the gap is 6, so bar 0 spans 3 to 21.
            canvas.drawRect(bar * slot + gap / 2, top, (bar + 1) * slot - gap / 2, getHeight(), paint);
        }
    }
}
