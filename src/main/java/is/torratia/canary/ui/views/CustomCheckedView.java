package is.torratia.canary.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/** A settings row with a title and a check mark that shows while it is checked. */
public class CustomCheckedView extends CustomBaseView {

    public CustomCheckedView(Context context) {
        super(context);
    }

    public CustomCheckedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
