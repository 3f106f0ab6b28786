package `is`.torratia.canary.ui.views

import android.annotation.TargetApi
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.EditText
import androidx.core.content.ContextCompat
import `is`.torratia.canary.production_beta.R

// Customized EditText class that handles Pin input field
class VerificationCodeEntryEditText : EditText {

    private var userClickListener: android.view.View.OnClickListener? = null

    /**
     * Set in initView by the constructors taking an AttributeSet, and by the context-only constructor.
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

    /**
     * ColorStateList returns the colour of the first spec that matches. mColors is index-aligned
     * with these specs.
     */
    internal var mStates = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused))

    internal var mColors = intArrayOf(Color.GREEN, Color.BLACK, Color.GRAY)

    // initialise with mStates and mColors
    internal var mColorStates = ColorStateList(mStates, mColors)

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
        // initView runs once per instance, so each dp value is scaled once. At density 3 the
        // strokes become 3px and 6px, charWidth 72px and the offset 24px.
        val multi = context.resources.displayMetrics.density
        // Calculate 2dp fof bottom focused stroke and 1dp fo default
        strokeWidth *= multi
        focusedStrokeWidth *= multi

        strokePaint = Paint(paint)
        strokePaint!!.strokeWidth = strokeWidth

        // The layout editor keeps the built-in colours instead of reading app resources.
        if (!isInEditMode) {
            mColors[0] = ContextCompat.getColor(context, R.color.black)
            mColors[1] = ContextCompat.getColor(context, R.color.black)
            mColors[2] = ContextCompat.getColor(context, R.color.black)
        }

        // Disable default background resource
        setBackgroundResource(0)

        // Calculate 24dp char_width
        charWidth *= multi
        textBottomOffset *= multi

        // If the EditText uses XML digit limitation it is used as the maximum pin length
        // otherwise default value (6) is retained
        maxLength = attrs.getAttributeIntValue(ANDROID_NAMESPACE, "maxLength", 6)

        charCount = maxLength.toFloat()
        // super bypasses the throwing override below. The callback refuses to create an action
        // mode, so no copy or paste menu appears.
        super.setCustomSelectionActionModeCallback(VerificationCodeEntryEditTextActionModeCallback())
        // Registered through super because the override only stores the caller's listener, which
        // handleClick calls after moving the cursor.
        super.setOnClickListener { view -> handleClick(this, view) }

    }

    /**
     * selected marks the slot the next character goes into. It gets its own colour only while
     * focused.
     */
    private fun updateStroke(selected: Boolean) {
        if (isFocused) {
            strokePaint!!.strokeWidth = focusedStrokeWidth
            strokePaint!!.color = getColorForStates(android.R.attr.state_focused)
            if (selected) {
                strokePaint!!.color = getColorForStates(android.R.attr.state_selected)
            }
        } else {
            strokePaint!!.strokeWidth = strokeWidth
            strokePaint!!.color = getColorForStates(-android.R.attr.state_focused)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val availableWidth = width - paddingRight - paddingLeft
        // A negative charWidth makes gaps as wide as lines: 400px over 6 slots gives 400 / 11 ≈
        // 36.4px each.
        if (charWidth < 0) {
            charSpacing = (availableWidth / (charCount * 2 - 1)).toFloat()
        } else {
            // Gaps are fixed at charWidth: 400px, 6 slots and a 48px gap give (400 - 240) / 6 ≈
            // 26.7px per line.
            charSpacing = (availableWidth - charWidth * (charCount - 1)) / charCount
        }

        // startX is an Int, so each advance is truncated: 26.7 + 48 moves 74px, not 74.7.
        var startX = paddingLeft
        val bottom = height - paddingBottom

        val text = text
        val textLength = text.length

        val textWidths = FloatArray(textLength)

        paint.getTextWidths(getText(), 0, textLength, textWidths)


        for (i in 0 until charCount.toInt()) {
            // Once every slot is filled no index equals textLength, so no slot is highlighted.
            updateStroke(i == textLength)

            canvas.drawLine(startX.toFloat(), bottom.toFloat(), startX + charSpacing, bottom.toFloat(), strokePaint!!)

            if (text.length > i) {
                val middle = startX + charSpacing / 2

                // The baseline sits textBottomOffset above the line. Characters past charCount are
                // never drawn.
                canvas.drawText(text, i, i + 1, middle - textWidths[0] / 2, (bottom - textBottomOffset), paint)
            }
            if (charWidth < 0) {
                startX += (charSpacing * 2).toInt()
            } else {
                startX += (charSpacing + charWidth).toInt()
            }
        }
    }


    /**
     * Throws so the menu-blocking callback installed in initView cannot be replaced.
     */
    override fun setCustomSelectionActionModeCallback(actionModeCallback: android.view.ActionMode.Callback) {
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }


    override fun setOnClickListener(listener: android.view.View.OnClickListener?) {
        userClickListener = listener
    }

    companion object {
        val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"

        private fun handleClick(editText: VerificationCodeEntryEditText, view: android.view.View?) {
            // A tap always puts the cursor at the end, so input can't be inserted mid-code.
            editText.setSelection(editText.text.length)
            if (editText.userClickListener != null) {
                editText.userClickListener!!.onClick(view)
            }
        }
    }
}
