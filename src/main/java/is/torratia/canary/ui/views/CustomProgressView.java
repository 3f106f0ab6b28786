/*
 * Passes the platform's horizontal progress bar style as the default, so a bar is drawn even when
 * the layout sets no style.
 */
package is.torratia.canary.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar of the upsell pages. */
public class CustomProgressView extends ProgressBar {

    public CustomProgressView(Context context) {
        this(context, null);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
