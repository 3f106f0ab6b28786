/*
 * Builds a compound text field from an inflated layout holding a label, an edit text and an
 * underline divider, configured once from styled XML attributes in initialize, which every
 * constructor calls. A focus listener keeps the focused field current and switches the label
 * between a highlight color and labelColor, while showError and resetFocusColors recolor the label
 * and divider. The typed text survives configuration changes through SavedState, and a
 * non-editable field forwards its touches to this layout.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.databinding.EditTextWithLabelBinding;

import is.torratia.canary.production_beta.R;

import app.ids.EditTextWithLabelStyleable;

public class EditTextWithLabel extends RelativeLayout implements View.OnTouchListener {

    /**
     * Inflated with this view as parent and attached at once, so the label, edit text and divider
     * exist before any attribute is applied; the public accessors below hand out these children.
     */
    public EditTextWithLabelBinding binding;

    /**
     * Mirrors whether the inner edit text has focus and is written by its focus listener;
     * resetFocusColors changes nothing while it is true.
     */
    public boolean focused;

    /**
     * Only stored and returned here; no code in this class reads it to check the text.
     */
    public int validation;

    /**
     * Resolved once in initialize, from the attribute or a resource fallback, and reused whenever
     * the label leaves its focused or error color.
     */
    public ColorStateList labelColor;
    public ColorStateList textColor;

    public EditTextWithLabel(Context context) {
        super(context);
        initialize(context, null);
    }

    public EditTextWithLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public EditTextWithLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(final Context context, AttributeSet attrs) {
        binding = EditTextWithLabelBinding.inflate(LayoutInflater.from(context), this, true);

        // Defaults used when the matching attribute is absent: plain text without suggestions,
        // limited to 50 characters.
        int inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        int maxLength = 50;
        boolean hideUnderline;
        boolean editable = true;

        // parse xml attrs
        TypedArray typedArray = context.obtainStyledAttributes(attrs, EditTextWithLabelStyleable.EditTextWithLabel);
        String label = typedArray.getString(5);
        String hint = typedArray.getString(4);
        String text = typedArray.getString(0);
        editable = typedArray.getBoolean(3, true);

        labelColor = typedArray.getColorStateList(6);
        if (labelColor == null) {
            labelColor = ContextCompat.getColorStateList(context, R.color.edit_text_with_label_label);
        }

        textColor = typedArray.getColorStateList(8);
        if (textColor == null) {
            textColor = ContextCompat.getColorStateList(context, R.color.black);
        }

        // getInt returns the passed default when the attribute is unset, so the defaults above
        // survive.
        inputType = typedArray.getInt(2, inputType);
        hideUnderline = typedArray.getBoolean(7, false);
        maxLength = typedArray.getInt(1, maxLength);
        // Recycled only after every attribute has been read, since a recycled TypedArray must not
        // be read again.
        typedArray.recycle();

        // set parsed values
        if (TextUtils.isEmpty(label)) {
            // An empty or missing label removes the label view from layout rather than leaving
            // blank space.
            binding.labelView.setVisibility(View.GONE);
        } else {
            binding.labelView.setText(label);
        }

        binding.editText.setHint(hint);
        binding.editText.setText(text);
        // The typeface is captured before setInputType and reapplied afterwards, because
        // setInputType can replace the typeface for some input types.
        Typeface font = binding.editText.getTypeface();

        // A non-editable field keeps the layout's own input type; only an editable field gets the
        // attribute value.
        if (editable) {
            binding.editText.setInputType(inputType);
        }

        binding.labelView.setTextColor(labelColor);
        binding.editText.setTextColor(textColor);
        binding.editText.setTypeface(font);
        // Replaces any existing input filters with a single length limit, so typed or pasted text
        // is cut at maxLength characters, 50 by default.
        binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        binding.editText.setClickable(editable);
        binding.editText.setFocusable(editable);
        binding.editText.setLongClickable(editable);
        // A non-editable field cannot take focus, so its touches are routed through onTouch to
        // this layout's onTouchEvent.
        if (!editable) {
            binding.editText.setOnTouchListener(this);
            binding.editText.setFocusable(false);
        }

        binding.divider.setVisibility(hideUnderline ? View.GONE : View.VISIBLE);

        binding.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Stored before the color calls below, which read it.
                focused = hasFocus;

                if (hasFocus) {
                    resetFocusColors();
                }
                // update label after resetting focus color to override the label text color.
                updateLabelColor(hasFocus);
            }
        });
    }

    /**
     * The parameter shadows the field: a focused label turns navy, and an unfocused one returns to
     * labelColor, dropping any error red.
     */
    private void updateLabelColor(boolean focused) {
        if (focused) {
            binding.labelView.setTextColor(ContextCompat.getColor(getContext(), R.color.marketing_navy_blue));
        } else {
            binding.labelView.setTextColor(labelColor);
        }
    }

    public void addTextWatcher(final TextWatcher watcher) {
        binding.editText.addTextChangedListener(watcher);
    }

    public EditText getEditText() {
        return binding.editText;
    }

    public TextView getLabel() {
        return binding.labelView;
    }

    public View getUnderline() {
        return binding.divider;
    }

    public String getText() {
        return binding.editText.getText().toString();
    }

    public int getValidation() {
        return validation;
    }

    /**
     * Undoes showError only while the field is unfocused: the label goes back to labelColor and
     * the divider to gray.
     */
    public void resetFocusColors() {
        if (!focused) {
            int gray = ContextCompat.getColor(getContext(), R.color.gray);
            binding.labelView.setTextColor(labelColor);
            binding.divider.setBackgroundColor(gray);
        }
    }

    /**
     * Paints the label and divider red; they stay red until resetFocusColors runs, and a focus
     * change recolors the label.
     */
    public void showError() {
        int red = ContextCompat.getColor(getContext(), R.color.red);

        binding.labelView.setTextColor(red);
        binding.divider.setBackgroundColor(red);
    }

    /**
     * Saves and restores the current text of the edit text view.
     */
    public static class SavedState extends BaseSavedState {
        /**
         * Holds the edit text's content; it is written after the parent state and read back in the
         * same order by the Parcel constructor.
         */
        public String text;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel parcelable) {
            super(parcelable);
            text = parcelable.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(text);
        }

        /**
         * Required by Parcelable so the framework can rebuild SavedState instances from a Parcel.
         */
        @SuppressWarnings("unused")
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state not produced by onSaveInstanceState here is handed to the parent unchanged, and
        // no text is restored.
        if (!(state instanceof SavedState)) {

            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        // The parent must receive the wrapped super state, not the SavedState itself.
        super.onRestoreInstanceState(savedState.getSuperState());

        binding.editText.setText(savedState.text);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState savedState = new SavedState(parcelable);

        // The text is copied out as a String so it can be written to the Parcel.
        savedState.text = binding.editText.getEditableText().toString();
        return savedState;
    }

    /**
     * Forwards touches on the non-editable text field to this view.
     */
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Returning false leaves the event unconsumed, so the edit text still handles it after
        // this layout has seen it.
        onTouchEvent(event);
        return false;
    }

    public void setCursorVisible(final boolean visible) {
        binding.editText.setCursorVisible(visible);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // Enabling or disabling the layout is passed on to the edit text and label so that their
        // enabled state matches it.
        super.setEnabled(enabled);
        binding.editText.setEnabled(enabled);
        binding.labelView.setEnabled(enabled);
    }

    public void setText(final String text) {
        binding.editText.setText(text);
    }

    public void setValidation(final int validation) {
        this.validation = validation;
    }


    /**
     * Resolves the string resource and sets it as the text.
     */
    public void setText(@StringRes int id) {
        binding.editText.setText(id);
    }
}
