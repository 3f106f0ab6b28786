package is.torratia.canary.text.style;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/** A span that sets a given typeface and text size (in pixels) on the text it covers. */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;
    private final float textSize;

    public CustomTypefaceSpan(String family, Typeface typeface, float textSize) {
        super(family);
        this.typeface = typeface;
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
    }
}
