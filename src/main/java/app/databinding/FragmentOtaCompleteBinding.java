/*
 * Wraps a fragment_ota_complete view tree in a binding that exposes eight views as final fields:
 * the root and seven views found by id. Construction collects the views into an eight-slot array,
 * assigns each slot to its field, tags the root with this binding and requests a first rebind. The
 * static inflate and bind entry points let the data binding library build the instance. After
 * that, invalidateAll, hasPendingBindings and executeBindings share one dirty-flag word under this
 * object's lock.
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
 * Binds fragment_ota_complete: the views that OTACompleteFragment.kt sets and listens to, found
 * by id. The layout has no expressions, so a rebind only clears the dirty flag.
 */
public class FragmentOtaCompleteBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
     * take slots 1 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_image, 1);
        sViewsWithIds.put(R.id.device_name, 2);
        sViewsWithIds.put(R.id.ready_text, 3);
        sViewsWithIds.put(R.id.thank_you_text, 4);
        sViewsWithIds.put(R.id.top_btn, 5);
        sViewsWithIds.put(R.id.watch_live_btn, 6);
        sViewsWithIds.put(R.id.dashboard_btn, 7);
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView deviceImage;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final TextView readyText;

    @NonNull
    public final TextView thankYouText;

    @NonNull
    public final Button topBtn;

    @NonNull
    public final Button watchLiveBtn;

    @NonNull
    public final Button dashboardBtn;

    /**
     * Starts at -1, with all bits set, so the binding reads as pending even before the
     * constructor's invalidateAll narrows it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentOtaCompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 covers slot 0 plus the seven id slots registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentOtaCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag that mapBindings read, before setRootTag stores this
        // binding on the view.
        this.rootLayout.setTag(null);
        this.deviceImage = (ImageView) bindings[1];
        this.deviceName = (TextView) bindings[2];
        this.readyText = (TextView) bindings[3];
        this.thankYouText = (TextView) bindings[4];
        this.topBtn = (Button) bindings[5];
        this.watchLiveBtn = (Button) bindings[6];
        this.dashboardBtn = (Button) bindings[7];
        // Attaches this binding to the root, so DataBindingUtil.getBinding on that view returns
        // this object.
        setRootTag(root);
        // Runs last, so the dirty flag and the rebind request are set up only after every view
        // field is assigned.
        invalidateAll();
    }

    @NonNull
    public static FragmentOtaCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root element's layout attributes get no LayoutParams until
        // the caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOtaCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component. inflateInternal inflates
        // R.layout.fragment_ota_complete and returns the binding the library creates for it.
        return ViewDataBinding.<FragmentOtaCompleteBinding>inflateInternal(inflater, R.layout.fragment_ota_complete, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOtaCompleteBinding bind(@NonNull View view) {
        // The cast holds only when the view was inflated from fragment_ota_complete.
        return (FragmentOtaCompleteBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ota_complete);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write from interleaving with the reads in hasPendingBindings and
            // the reset in executeBindings.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind schedules executeBindings for a later frame
        // instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a rebind was requested and executeBindings has not yet reset the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no field change can dirty the
        // binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is what makes hasPendingBindings report false after pending bindings
            // run.
            mDirtyFlags = 0;
        }
    }
}
