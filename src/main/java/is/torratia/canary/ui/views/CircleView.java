/*
 * Paints a filled circle the diameter of the smaller side, centred in the view. A ColorDrawable
 * background from the layout gives the circle its colour and is then removed; otherwise the circle
 * is gray. setBackgroundColor recolours the circle instead of setting a background.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

/** A filled circle; setBackgroundColor sets the circle's colour. */
public class CircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = Color.GRAY;
        if (getBackground() instanceof ColorDrawable) {
            color = ((ColorDrawable) getBackground()).getColor();
            // Removing the background means the colour shows only as the circle, not as a
            // rectangle behind it.
            super.setBackground(null);
        }
        paint.setColor(color);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Does not call super, so the view keeps no background.
        paint.setColor(color);
        invalidate();
    }

    /** The circle's colour. */
    public int getFillColor() {
        return paint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
