package is.torratia.canary.ui.views.spotlightview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The label that a device card shows in turn with its status. */
public class SpotlightTextView extends AppCompatTextView {

    public SpotlightTextView(Context context) {
        super(context);
    }

    public SpotlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
