/*
 * Adds no behaviour of its own. Both constructors pass straight to AppCompatSeekBar, so layouts
 * set range and progress as on any seek bar.
 */
package is.torratia.canary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/** The seek bar under an entry's video. */
public class SeekbarWithIntervals extends AppCompatSeekBar {

    public SeekbarWithIntervals(Context context) {
        super(context);
    }

    public SeekbarWithIntervals(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
