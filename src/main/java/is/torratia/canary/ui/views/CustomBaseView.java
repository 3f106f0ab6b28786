package is.torratia.canary.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import is.torratia.canary.production_beta.R;

/**
 * A settings row: a title (id title) and a check mark (id check_mark) that shows while the row is
 * checked. Checkable, so a ListView in single-choice mode marks the chosen row.
 */
public class CustomBaseView extends LinearLayout implements Checkable {

    private TextView titleView;
    private View checkView;
    private boolean checked;

    public CustomBaseView(Context context) {
        super(context);
    }

    public CustomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.title);
        checkView = findViewById(R.id.check_mark);
        showChecked();
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        showChecked();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void showChecked() {
        if (checkView instanceof Checkable) {
            ((Checkable) checkView).setChecked(checked);
        } else if (checkView != null) {
            checkView.setVisibility(checked ? VISIBLE : INVISIBLE);
        }
    }
}
