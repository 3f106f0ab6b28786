/*
 * Draws a filled circle or pie wedge that can be checked. Radius, colors and arc angles come from
 * styled attributes at construction. onMeasure fixes the radius and the square arc bounds, and
 * onDraw fills that arc with fillColor. Checking swaps fillColor between a green and a grey and
 * redraws, through the overridden setBackgroundColor.
 */
package `is`.torratia.canary.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import app.ids.EditTextWithLabelStyleable

class CircleCustomView : View, Checkable {
    private var checked: Boolean = false
    /**
     * Zero means the radius is derived from the measured size on the first onMeasure; once it is
     * non-zero it is never recomputed.
     */
    private var radius: Int = 0
    var fillColor: Int = 0
        private set
    private var strokeColor: Int = 0
    private var startAngle: Int = 0
    private var sweepAngle: Int = 0
    private val checkedState = intArrayOf(android.R.attr.state_checked)
    private val checkedColor = Color.rgb(74, 175, 134)
    private val uncheckedColor = Color.rgb(182, 182, 182)
    private val fillPaint: Paint
    private val strokePaint: Paint

    private val arcBounds: RectF

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.style = Paint.Style.FILL

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = 0f
        strokePaint.color = strokeColor

        arcBounds = RectF()
    }

    /**
     * EXACTLY keeps the given height, AT_MOST ignores the offered size and asks for the diameter,
     * and any other mode yields 0.
     */
    private fun measureHeight(measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        result = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.EXACTLY -> {}
            MeasureSpec.AT_MOST -> result = this.radius * 2
            else -> result = 0
        }
        return result
    }

    private fun measureWidth(measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        result = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> {}
            else -> result = 0
        }
        return result
    }

    /**
     * Reads the circleview styleable by index. The defaults are radius 0, start angle 0 and sweep
     * 360, so a view with none of these set draws a full circle.
     */
    fun readAttributes(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, EditTextWithLabelStyleable.circleview)
        this.radius = ta.getInteger(3, 0)
        this.fillColor = ta.getColor(2, 0xFFFFFF)
        this.strokeColor = ta.getColor(4, Color.WHITE)
        this.startAngle = ta.getInteger(1, 0)
        this.sweepAngle = ta.getInteger(0, 360)
        ta.recycle()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * One extra slot is reserved so that state_checked can be merged in while the view is checked.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, checkedState)
        }
        return drawableState
    }

    override fun onDraw(canvas: Canvas) {
        // The 1px shift centres the arc square, which is 2 less than the diameter, inside the 2r
        // box; with radius 50 the square spans 1..99. Because useCenter is true, a partial sweep
        // draws a wedge.
        val delta = 1f
        canvas.translate(delta, delta)

        this.fillPaint.color = this.fillColor
        canvas.drawArc(
            this.arcBounds, this.startAngle.toFloat(), this.sweepAngle.toFloat(),
            true, this.fillPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureWidth(widthMeasureSpec)
        // Example: width EXACTLY 100 with height AT_MOST gives radius 50 and height 100. Height
        // EXACTLY 60 instead gives ch2 30, so the radius shrinks to 30 and the arc square is 58.
        if (this.radius == 0) {
            this.radius = width / 2

            val ch = measureHeight(heightMeasureSpec)
            val ch2 = ch / 2
            if (ch2 < this.radius) {
                this.radius = ch2
            }
        }
        val len = radius * 2 - 2
        this.arcBounds.left = 0f
        this.arcBounds.top = 0f
        this.arcBounds.bottom = len.toFloat()
        this.arcBounds.right = this.arcBounds.bottom
        setMeasuredDimension(width, measureHeight(heightMeasureSpec))
    }

    /**
     * Does not change the view background: it only stores the color used to fill the arc and
     * requests a redraw.
     */
    override fun setBackgroundColor(backgroundColor: Int) {
        this.fillColor = backgroundColor
        invalidate()
    }

    override fun setChecked(checked: Boolean) {
        if (checked) {
            setBackgroundColor(checkedColor)
        } else {
            setBackgroundColor(uncheckedColor)
        }
        this.checked = checked
    }

    /**
     * Repaints with the color for the current flag but leaves the flag as it is, so flipping needs
     * setChecked.
     */
    override fun toggle() {
        if (checked) {
            setBackgroundColor(checkedColor)
        } else {
            setBackgroundColor(uncheckedColor)
        }
    }
}
