package app.animation;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * Text made of a prompt followed by an action ("Already a member? Sign in"), the action styled as
 * a link; plus empty-value checks.
 */
public final class SpannableTextUtils {

    private SpannableTextUtils() {
    }

    /** "prompt action", each part in its own colour. */
    public static SpannableStringBuilder buildColoredText(Context context, String prompt, String action,
                                                          int promptColor, int actionColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, prompt, new ForegroundColorSpan(promptColor));
        builder.append(' ');
        append(builder, action, new ForegroundColorSpan(actionColor), new StyleSpan(Typeface.BOLD));
        return builder;
    }

    /** The prompt string, a space and the action string in bold and underlined. */
    public static SpannableStringBuilder buildLinkText(Context context, int promptRes, int actionRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(promptRes));
        builder.append(' ');
        append(builder, context.getString(actionRes), new StyleSpan(Typeface.BOLD), new UnderlineSpan());
        return builder;
    }

    public static SpannableStringBuilder createLinkText(Context context, int promptRes, int actionRes) {
        return buildLinkText(context, promptRes, actionRes);
    }

    public static SpannableStringBuilder buildSpannedText(Context context, int promptRes, int actionRes) {
        return buildLinkText(context, promptRes, actionRes);
    }

    public static SpannableStringBuilder createSpannable(Context context, int promptRes, int actionRes) {
        return buildLinkText(context, promptRes, actionRes);
    }

    private static void append(SpannableStringBuilder builder, String text, Object... spans) {
        int start = builder.length();
        builder.append(text == null ? "" : text);
        for (Object span : spans) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean hasValue(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    /** An id is set when it is present and not 0. */
    public static boolean hasValue(Integer id) {
        return id != null && id != 0;
    }
}
