/*
 * Gives typed access to the root LinearLayout, the location ListView and two buttons of
 * base_location_list, all assigned once at construction. inflate and bind go through
 * DataBindingUtil and the mapper, which reflects onto the public constructor. That constructor
 * builds the slot array with mapBindings and passes it to the private constructor. The fields are
 * final, so a fresh inflation yields a fresh binding; only the dirty flag changes later.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

/**
 * Binds base_location_list: the views that SelectNewDeviceLocationFragment.java sets and listens
 * to, found by id. The layout has no expressions, so a rebind only clears the dirty flag.
 */
public class BaseLocationListBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The field for next_btn is nextButton, and the field for setup_new_location_btn is
        // setupNewLocationButton. The slot number, not the id name, links each view to its field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_list, 1);
        sViewsWithIds.put(R.id.next_btn, 2);
        sViewsWithIds.put(R.id.setup_new_location_btn, 3);
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ListView locationList;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final Button setupNewLocationButton;

    private long mDirtyFlags = -1L;

    public BaseLocationListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4: slot 0 for the root, slots 1 to 3 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BaseLocationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Throws ClassCastException if location_list is not a ListView in the inflated layout.
        this.locationList = (ListView) bindings[1];
        this.nextButton = (Button) bindings[2];
        this.setupNewLocationButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static BaseLocationListBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null and attach is false, so the caller must add the returned root to a
        // parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLocationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.<BaseLocationListBinding>inflateInternal(inflater, R.layout.base_location_list, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseLocationListBinding bind(@NonNull View view) {
        return (BaseLocationListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.base_location_list);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, since the layout declares no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
