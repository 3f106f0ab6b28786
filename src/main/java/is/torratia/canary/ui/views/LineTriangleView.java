/*
 * Draws a full-width black line along the top edge, then a white downward triangle hanging from it
 * near the right end, with its two slanted sides outlined in black. Both paints are fields that
 * are configured inside onDraw on every pass, and the triangle's sizes come from fixed dp values
 * converted to pixels.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.animation.DisplayUtils;

/**
 * Draws a horizontal line along the top edge with a downward-pointing triangle near its right end.
 */

public class LineTriangleView extends View {

    public Paint strokePaint = new Paint();
    public Paint fillPaint = new Paint();

    public LineTriangleView(Context context) {
        super(context);
    }

    public LineTriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineTriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        final float widthF = (float) width;
        final float heightF = (float) height;

        // Drawn first, so the triangle's white fill drawn later lies over the span between x1 and
        // x2.
        canvas.drawLine(0, 0, width, 0, strokePaint);

        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);

        final int lineSizeDp = 18;
        final int slantFactor = 24;
        final int lineSizePx = DisplayUtils.dpToPx(getContext(), lineSizeDp);
        final int slantPx = DisplayUtils.dpToPx(getContext(), slantFactor);

        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        Path path = new Path();

        // The top edge runs from x1 to x2, lineSizePx wide and ending slantPx from the right edge,
        // and the apex x3 sits under its midpoint at the bottom edge; with a width of 400,
        // lineSizePx 18 and slantPx 24, x1 is 358, x2 is 376 and x3 is 367.
        float x1 = widthF - (lineSizePx + slantPx);
        float y1 = 0;

        float x2 = widthF - slantPx;
        float y2 = 0;

        float x3 = widthF - (slantPx + lineSizePx * 0.5f);
        float y3 = heightF;

        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();

        canvas.drawPath(path, fillPaint);

        // Outline the two slanted sides of the triangle
        canvas.drawLine(x1, y1, x3, y3, strokePaint);
        canvas.drawLine(x3, y3, x2, y2, strokePaint);
    }
}
