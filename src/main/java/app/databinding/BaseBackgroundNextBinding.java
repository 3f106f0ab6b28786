/*
 * Exposes the root LinearLayout and the single button of base_background_next as typed, non-null
 * fields, filled once at construction. inflate and bind reach the public two-argument constructor
 * through DataBindingUtil and the mapper's reflection. That constructor builds a two-slot array
 * with mapBindings, and the private constructor casts the slots into the fields. The dirty flag is
 * the only state that changes afterwards.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

/**
 * Binds base_background_next: the views that OTAPrivacy.kt sets and listens to, found by id. The
 * layout has no expressions, so a rebind only clears the dirty flag.
 */
public class BaseBackgroundNextBinding extends ViewDataBinding {
    /**
     * R.id.button takes slot 1 because slot 0 belongs to the root. A view whose id is not in this
     * table gets no field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button, 1);
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button button;

    private long mDirtyFlags = -1L;

    public BaseBackgroundNextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus the button. Adding an id means raising this count above the
        // highest slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private BaseBackgroundNextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag tags the root with this binding, so
        // the binding tag is not wiped.
        this.rootLayout.setTag(null);
        this.button = (Button) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static BaseBackgroundNextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseBackgroundNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.<BaseBackgroundNextBinding>inflateInternal(inflater, R.layout.base_background_next, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseBackgroundNextBinding bind(@NonNull View view) {
        return (BaseBackgroundNextBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.base_background_next);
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
            // Stays true from construction until a rebind pass runs executeBindings, since
            // invalidateAll leaves the flag at 1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every id is refused with false.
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
