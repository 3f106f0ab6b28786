/*
 * Holds the selected range as doubles in the units of the absolute bounds and converts them back
 * to the generic type through toT only when a getter reads them. valueToX and xToValue map values
 * to x positions and back along a track inset by half a thumb width. Touches pick a thumb on
 * ACTION_DOWN, and moveThumb then places it on each down, move and up or cancel. moveThumb snaps
 * the value to a step, keeps the lower value at or below the upper one, and tells the listener
 * only when a value changed. The public setters clamp too, but they only redraw.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider with two thumbs that select a range between an absolute minimum and maximum, moving in
 * steps. The line left of the range, the range itself and the line right of it take the three
 * given colours. The listener hears each change that a drag makes.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private final T absoluteMin;
    private final T absoluteMax;
    /**
     * The bounds and step are held as doubles so the same arithmetic serves any Number type.
     */
    private final double min;
    private final double max;
    private final double step;
    private final int leftColor;
    private final int rangeColor;
    private final int rightColor;
    private final Drawable thumb;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Selected values, in the units of min and max. */
    private double selectedMin;
    private double selectedMax;
    private boolean draggingMin;
    private boolean dragging;
    private OnRangeSeekBarChangeListener<T> listener;

    public RangeSeekBar(T absoluteMin, T absoluteMax, T step, Context context,
                        int leftColor, int rangeColor, int rightColor, Drawable thumb) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        this.min = absoluteMin.doubleValue();
        this.max = absoluteMax.doubleValue();
        this.step = step.doubleValue();
        this.leftColor = leftColor;
        this.rangeColor = rangeColor;
        this.rightColor = rightColor;
        this.thumb = thumb;
        // The whole range starts out selected.
        this.selectedMin = min;
        this.selectedMax = max;
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public T getAbsoluteMinValue() {
        return absoluteMin;
    }

    public T getAbsoluteMaxValue() {
        return absoluteMax;
    }

    public T getSelectedMinValue() {
        return toT(selectedMin);
    }

    public T getSelectedMaxValue() {
        return toT(selectedMax);
    }

    /** Sets the lower thumb, kept within the absolute bounds and not above the upper thumb. */
    public void setSelectedMinValue(T value) {
        // A value above the upper thumb lands on the upper thumb. The listener is not told.
        selectedMin = Math.min(clamp(value.doubleValue()), selectedMax);
        invalidate();
    }

    /** Sets the upper thumb, kept within the absolute bounds and not below the lower thumb. */
    public void setSelectedMaxValue(T value) {
        selectedMax = Math.max(clamp(value.doubleValue()), selectedMin);
        invalidate();
    }

    private double clamp(double value) {
        return Math.max(min, Math.min(max, value));
    }

    /** Rounds to the nearest step counted from the minimum, within the bounds. */
    private double snap(double value) {
        // A zero or negative step turns snapping off; the value is only clamped.
        if (step <= 0) {
            return clamp(value);
        }
        // With min 0 and step 5, 12.4 gives round(2.48) = 2 and snaps to 10, while 13 gives
        // round(2.6) = 3 and snaps to 15.
        return clamp(min + Math.round((value - min) / step) * step);
    }

    @SuppressWarnings("unchecked")
    private T toT(double value) {
        Number result;
        // The result type follows the runtime class of absoluteMin. An Integer bar rounds 7.6 to
        // 8. A Float bar narrows the double.
        if (absoluteMin instanceof Integer) {
            result = (int) Math.round(value);
        } else if (absoluteMin instanceof Long) {
            result = Math.round(value);
        } else if (absoluteMin instanceof Float) {
            result = (float) value;
        } else if (absoluteMin instanceof Short) {
            result = (short) Math.round(value);
        } else if (absoluteMin instanceof Byte) {
            result = (byte) Math.round(value);
        } else {
            // Double and any other Number type keep the double value as it is.
            result = value;
        }
        return (T) result;
    }

    private float padding() {
        // Half a thumb's width is kept free at each end, so a thumb at either bound is drawn
        // whole.
        return thumb == null ? 0 : thumb.getIntrinsicWidth() / 2f;
    }

    private float valueToX(double value) {
        float pad = padding();
        // Equal bounds give fraction 0, which avoids a division by zero and puts every value at
        // the left end.
        double fraction = max == min ? 0 : (value - min) / (max - min);
        // With width 300 and a 40 px thumb, pad is 20 and the track is 260, so value 25 of 0..100
        // maps to x 85.
        return (float) (pad + fraction * (getWidth() - 2 * pad));
    }

    private double xToValue(float x) {
        float pad = padding();
        float width = getWidth() - 2 * pad;
        // Touches beyond either end clamp to the nearer bound, and a zero-width track yields min.
        // Going back, x 85 gives fraction 0.25 and value 25.
        double fraction = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - pad) / width));
        return min + fraction * (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height follows the thumb, or is 24 dp when there is no thumb. The width takes what
        // the parent offers.
        int height = thumb == null ? (int) (24 * getResources().getDisplayMetrics().density) : thumb.getIntrinsicHeight();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = valueToX(min);
        float right = valueToX(max);
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        // The range segment is drawn last, so its colour lies on top where the round caps of the
        // side lines overlap it.
        paint.setColor(leftColor);
        canvas.drawLine(left, y, minX, y, paint);
        paint.setColor(rightColor);
        canvas.drawLine(maxX, y, right, y, paint);
        paint.setColor(rangeColor);
        canvas.drawLine(minX, y, maxX, y, paint);
        // Thumbs are drawn after the lines so they cover them.
        if (thumb != null) {
            drawThumb(canvas, minX, y);
            drawThumb(canvas, maxX, y);
        }
    }

    private void drawThumb(Canvas canvas, float x, float y) {
        int w = thumb.getIntrinsicWidth();
        int h = thumb.getIntrinsicHeight();
        thumb.setBounds((int) (x - w / 2f), (int) (y - h / 2f), (int) (x + w / 2f), (int) (y + h / 2f));
        thumb.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled leaves the touch to the parent.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; when they overlap, the side of the touch decides.
                float minDistance = Math.abs(event.getX() - valueToX(selectedMin));
                float maxDistance = Math.abs(event.getX() - valueToX(selectedMax));
                // When both thumbs sit at the same x, a touch left of them takes the lower thumb.
                // A touch on or right of them takes the upper thumb, so overlapping thumbs can
                // still be pulled apart.
                draggingMin = minDistance < maxDistance
                        || (minDistance == maxDistance && event.getX() < valueToX(selectedMin));
                dragging = true;
                setPressed(true);
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveThumb(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveThumb(event.getX());
                    dragging = false;
                    setPressed(false);
                    // A cancelled gesture still places the thumb but does not count as a click.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveThumb(float x) {
        double value = snap(xToValue(x));
        double oldMin = selectedMin;
        double oldMax = selectedMax;
        // Only the dragged thumb moves, and it stops at the other one. Dragging the lower thumb
        // past the upper one leaves both at the same value.
        if (draggingMin) {
            selectedMin = Math.min(value, selectedMax);
        } else {
            selectedMax = Math.max(value, selectedMin);
        }
        // Moves that snap to the same value do not notify. With step 5, going from a point worth
        // 11 to one worth 12 stays at 10 and sends nothing.
        if (oldMin != selectedMin || oldMax != selectedMax) {
            invalidate();
            if (listener != null) {
                listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
            }
        }
    }
}
