package app.text;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

/**
 * Formats a phone number as it is typed, in the style of the device's country. Numbers of up to
 * shortLength digits (service numbers such as 911 or 112) stay as plain digits.
 */
public class PhoneNumberTextWatcher implements TextWatcher {

    private final int shortLength;
    private boolean formatting;

    public PhoneNumberTextWatcher(int shortLength) {
        this.shortLength = shortLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String formatted = format(s.toString(), shortLength, Locale.getDefault().getCountry());
        if (!formatted.contentEquals(s)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }

    /** The text's dialable characters, formatted unless they are at most shortLength digits. */
    public static String format(String text, int shortLength, String country) {
        String digits = PhoneNumberUtils.stripSeparators(text);
        if (digits == null || digits.length() <= shortLength) {
            return digits == null ? "" : digits;
        }
        String formatted = PhoneNumberUtils.formatNumber(digits, country);
        return formatted == null ? digits : formatted;
    }
}
