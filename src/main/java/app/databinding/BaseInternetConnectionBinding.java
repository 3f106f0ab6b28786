/*
 * Holds the root LinearLayout, the header text and two buttons of fragment_setup_connection_type
 * as typed fields, filled once at construction. The layout name differs from the class name, so
 * the link between them lives only in the mapper entry and in the R.layout constants used here.
 * inflate and bind must name the same layout as that entry. The public constructor maps ids to a
 * four-slot array, and the private one casts each slot; the dirty flag is the only later state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

/**
 * Binds fragment_setup_connection_type: the views that SetCanaryConnectionTypeFragment.java sets
 * and listens to, found by id. The layout has no expressions, so a rebind only clears the dirty
 * flag.
 */
public class BaseInternetConnectionBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 go to header_text, wifi_button and ethernet_button in that order. The
        // private constructor reads the same indices, so both places must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_text, 1);
        sViewsWithIds.put(R.id.wifi_button, 2);
        sViewsWithIds.put(R.id.ethernet_button, 3);
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final Button wifiButton;

    @NonNull
    public final Button ethernetButton;

    private long mDirtyFlags = -1L;

    public BaseInternetConnectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BaseInternetConnectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (TextView) bindings[1];
        this.wifiButton = (Button) bindings[2];
        // bindings[3] must be a Button. If the layout changes that view's type, inflation fails
        // here with ClassCastException.
        this.ethernetButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static BaseInternetConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseInternetConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflateInternal inflates the layout and asks the default component's mapper for the
        // binding. If the mapper held a different class for this layout, the result would not be
        // this type and the assignment would throw ClassCastException.
        return ViewDataBinding.<BaseInternetConnectionBinding>inflateInternal(inflater, R.layout.fragment_setup_connection_type, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseInternetConnectionBinding bind(@NonNull View view) {
        return (BaseInternetConnectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_setup_connection_type);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Synchronized like invalidateAll and executeBindings, so a reader on another thread
            // sees the latest flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
