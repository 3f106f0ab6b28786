/*
 * Gives code typed, non-null fields for the root LinearLayout and the six id-tagged views of
 * alert_video_exports. inflate and bind go through DataBindingUtil to DataBinderMapperImpl. That
 * mapper reflects onto the public two-argument constructor, which turns sViewsWithIds into an
 * array with mapBindings and hands it to the private constructor. The private constructor casts
 * each slot into its field. A dirty flag, set by invalidateAll and cleared by executeBindings, is
 * the only state that changes after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

/**
 * Binds alert_video_exports: the views that util/DialogUtils.kt (showVideoExportsDialog) sets and
 * listens to, found by id. The layout has no expressions, so a rebind only clears the dirty flag.
 */
public class AlertVideoExportsBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
     * root, so the six ids take slots 1 through 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.subtitle_text, 2);
        sViewsWithIds.put(R.id.duration_text, 3);
        sViewsWithIds.put(R.id.size_text, 4);
        sViewsWithIds.put(R.id.close_button, 5);
        sViewsWithIds.put(R.id.dismiss_button, 6);
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final Button dismissButton;

    private long mDirtyFlags = -1L;

    public AlertVideoExportsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array size: the root plus six ids. An id added at slot 7 needs 8 here, or
        // mapBindings has no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AlertVideoExportsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.subtitleText = (TextView) bindings[2];
        this.durationText = (TextView) bindings[3];
        this.sizeText = (TextView) bindings[4];
        // Each cast throws ClassCastException if the layout changes that view's type, for example
        // close_button becoming a Button. The mapper rethrows that exception unchanged to whoever
        // inflated.
        this.closeButton = (ImageView) bindings[5];
        this.dismissButton = (Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static AlertVideoExportsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params from the XML are not applied, and the caller
        // must attach the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertVideoExportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.<AlertVideoExportsBinding>inflateInternal(inflater, R.layout.alert_video_exports, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertVideoExportsBinding bind(@NonNull View view) {
        return (AlertVideoExportsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.alert_video_exports);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The constructor's call lands here and replaces the -1 start value with a single set
            // bit. requestRebind runs outside the lock, so the lock is not held while the rebind
            // is scheduled.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
