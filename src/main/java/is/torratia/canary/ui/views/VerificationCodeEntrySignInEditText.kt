/*
 * Draws a PIN entry field as one underline per allowed character, with each typed character
 * centered above its line. Constructors given XML attributes run initView, which scales dp sizes
 * by display density, reads android:maxLength for the slot count, clears the background, and takes
 * over selection and click handling. onDraw lays out the slots from width and padding, calling
 * updateStroke for each slot. Clicks move the cursor to the end before reaching any listener set
 * through setOnClickListener.
 */
package `is`.torratia.canary.ui.views

import android.annotation.TargetApi
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText
import androidx.core.content.ContextCompat
import `is`.torratia.canary.production_beta.R

// Customized EditText class that handles Pin input field
class VerificationCodeEntrySignInEditText : EditText {

    /**
     * Stored here rather than registered on the view, because setOnClickListener is overridden.
     * handleClick invokes it after moving the cursor.
     */
    private var userClickListener: android.view.View.OnClickListener? = null

    /**
     * Copy of the text paint used for the underlines. Each constructor creates it before onDraw
     * dereferences it with !!.
     */
    private var strokePaint: Paint? = null

    // 24dp by default, space between the character lines
    private var charWidth = 24f

    // Number of characters, default 6
    private var charCount = 6f

    // Text is drawn 8dp above the bottom line by default
    private var textBottomOffset = 8f

    // Width of each character's line, computed in onDraw
    private var charSpacing: Float = 0.toFloat()

    // Default maxLength is 6
    private var maxLength = 6

    // Bottom line stroke width, default 1dp
    private var strokeWidth = 1f

    // Bottom line stroke width with focus, default 2dp
    private var focusedStrokeWidth = 2f

    internal var mStates = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused))

    /**
     * Outside edit mode, initView overwrites all three entries with the white color resource.
     */
    internal var mColors = intArrayOf(Color.WHITE, Color.WHITE, Color.WHITE)

    // initialise with mStates and mColors
    internal var mColorStates = ColorStateList(mStates, mColors)

    /**
     * Skips initView, so the dp values stay unscaled; only strokePaint is set up here.
     */
    constructor(context: Context) : super(context) {
        strokePaint = Paint(paint)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    @TargetApi(21)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView(context, attrs)
    }

    private fun getColorForStates(vararg states: Int): Int {
        return mColorStates.getColorForState(states, Color.GRAY)
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        val multi = context.resources.displayMetrics.density
        // Calculate 2dp fof bottom focused stroke and 1dp fo default
        strokeWidth *= multi
        focusedStrokeWidth *= multi

        strokePaint = Paint(paint)
        strokePaint!!.strokeWidth = strokeWidth
        // Set after strokePaint was copied, so this color applies to the text drawn by drawText.
        // The underline color comes from updateStroke.
        paint.color = Color.WHITE

        if (!isInEditMode) {
            TypedValue()
            mColors[0] = ContextCompat.getColor(context, R.color.white)
            mColors[1] = ContextCompat.getColor(context, R.color.white)
            mColors[2] = ContextCompat.getColor(context, R.color.white)
        }

        // Disable default background resource
        setBackgroundResource(0)

        // Calculate 24dp char_width
        charWidth *= multi
        textBottomOffset *= multi

        // If the EditText uses XML digit limitation it is used as the maximum pin length
        // otherwise default value (6) is retained
        maxLength = attrs.getAttributeIntValue(ANDROID_NAMESPACE, "maxLength", 6)

        // charCount drives the slot loop in onDraw; for example, maxLength 4 draws four
        // underlines.
        charCount = maxLength.toFloat()
        // Calls super because the overrides below either throw or only store the listener.
        super.setCustomSelectionActionModeCallback(VerificationCodeEntrySignInEditTextActionModeCallback())
        super.setOnClickListener { view -> handleClick(this, view) }

    }

    /**
     * Every branch uses the white resource, so focus changes only the width, for example 2dp
     * against 1dp. selected is true for the slot where the next character goes.
     */
    private fun updateStroke(selected: Boolean) {
        if (isFocused) {
            strokePaint!!.strokeWidth = focusedStrokeWidth
            strokePaint!!.color = ContextCompat.getColor(context, R.color.white)
            if (selected) {
                strokePaint!!.color =  ContextCompat.getColor(context, R.color.white)
            }
        } else {
            strokePaint!!.strokeWidth = strokeWidth
            strokePaint!!.color = ContextCompat.getColor(context, R.color.white)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val availableWidth = width - paddingRight - paddingLeft
        // A negative charWidth makes each gap as wide as a line: n lines and n-1 gaps share the
        // width.
        if (charWidth < 0) {
            charSpacing = (availableWidth / (charCount * 2 - 1)).toFloat()
        } else {
            // For example, 360px available, charWidth 48px (24dp at density 2) and 6 slots give
            // (360 - 48*5)/6 = 20px per underline.
            charSpacing = (availableWidth - charWidth * (charCount - 1)) / charCount
        }

        var startX = paddingLeft
        val bottom = height - paddingBottom

        val text = text
        val textLength = text.length

        val textWidths = FloatArray(textLength)

        paint.getTextWidths(getText(), 0, textLength, textWidths)


        for (i in 0 until charCount.toInt()) {
            // With two characters typed, slot index 2 (the third slot) is the one marked selected.
            updateStroke(i == textLength)

            canvas.drawLine(startX.toFloat(), bottom.toFloat(), startX + charSpacing, bottom.toFloat(), strokePaint!!)

            if (text.length > i) {
                val middle = startX + charSpacing / 2

                canvas.drawText(text, i, i + 1, middle - textWidths[0] / 2, (bottom - textBottomOffset), paint)
            }
            if (charWidth < 0) {
                startX += (charSpacing * 2).toInt()
            } else {
                // startX is an Int, so each step is truncated. With 20px lines and 48px gaps,
                // slots start at 0, 68 and 136 plus padding.
                startX += (charSpacing + charWidth).toInt()
            }
        }
    }


    /**
     * Blocks replacement of the callback that suppresses the selection menu.
     */
    override fun setCustomSelectionActionModeCallback(actionModeCallback: android.view.ActionMode.Callback) {
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }


    override fun setOnClickListener(listener: android.view.View.OnClickListener?) {
        userClickListener = listener
    }

    companion object {
        val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"

        private fun handleClick(editText: VerificationCodeEntrySignInEditText, view: android.view.View?) {
            // Keeps the cursor after the last character, so typing always appends to the PIN.
            editText.setSelection(editText.text.length)
            if (editText.userClickListener != null) {
                editText.userClickListener!!.onClick(view)
            }
        }
    }
}
