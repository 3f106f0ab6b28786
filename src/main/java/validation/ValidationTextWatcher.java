package validation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;

import is.torratia.canary.ui.views.EditTextWithLabel;

/**
 * Checks a field's text after each edit against one validation rule. The rules are the numbers
 * the screens pass with their fields: 0 any text that is not blank, 1 an email address, 2 a
 * password (not empty; spaces count), 3 a number such as a phone number or a postal code (not
 * blank, with at least one digit). An unknown rule accepts any text.
 */
public class ValidationTextWatcher implements TextWatcher {

    public static final int REQUIRED = 0;
    public static final int EMAIL = 1;
    public static final int PASSWORD = 2;
    public static final int NUMBER = 3;

    public final int validation;

    /** Whether the text after the last edit passed; false until the first edit. */
    public boolean valid;

    public ValidationTextWatcher(int validation) {
        this.validation = validation;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        valid = isValid(validation, s == null ? null : s.toString());
    }

    public static boolean isValid(EditTextWithLabel editText) {
        return isValid(editText.getValidation(), editText.getEditText().getText().toString());
    }

    public static boolean isValid(int validation, String text) {
        if (text == null) {
            return false;
        }

        switch (validation) {
            case REQUIRED:
                return !TextUtils.isEmpty(text.trim());
            case EMAIL:
                return Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches();
            case PASSWORD:
                return !text.isEmpty();
            case NUMBER:
                return !TextUtils.isEmpty(text.trim()) && text.matches(".*\\d.*");
            default:
                return true;
        }
    }
}
