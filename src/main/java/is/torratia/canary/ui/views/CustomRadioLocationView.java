package is.torratia.canary.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import is.torratia.canary.production_beta.R;

/**
 * A location row with a radio mark: the location's title, a second line (id subtitle), an edit
 * icon (id ic_edit_row) and a subscription label (id subscription_info).
 */
public class CustomRadioLocationView extends CustomBaseView {

    private TextView nameView;
    private View editIcon;
    private View subscriptionView;

    public CustomRadioLocationView(Context context) {
        super(context);
    }

    public CustomRadioLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = findViewById(R.id.subtitle);
        editIcon = findViewById(R.id.ic_edit_row);
        subscriptionView = findViewById(R.id.subscription_info);
    }

    public TextView getNameView() {
        return nameView;
    }

    public View getEditIcon() {
        return editIcon;
    }

    public View getSubscriptionView() {
        return subscriptionView;
    }
}
