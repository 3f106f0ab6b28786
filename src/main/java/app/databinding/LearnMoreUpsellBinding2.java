/*
 * Binding for an upsell panel with no bound variables. mapBindings finds the root LinearLayout, an
 * inner upsell LinearLayout, a service button and a triangle view, and the parent constructor
 * receives all four. Only a dirty flag is tracked: invalidateAll sets it and requests a rebind,
 * and executeBindings clears it without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;

public class LearnMoreUpsellBinding2 extends LayoutProMonBenefitsBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.learn_more_upsell, 1);
        LearnMoreUpsellBinding2.sViewsWithIds.put(R.id.learn_more_service_btn, 2);
        // The triangle id comes from the Material library's R class rather than this app's R, but
        // it is looked up the same way, into slot 3.
        LearnMoreUpsellBinding2.sViewsWithIds.put(com.google.android.material.R.id.triangle, 3);
    }
    
    public LearnMoreUpsellBinding2(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Array size 4 gives slots 0 to 3: the root plus the three mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, LearnMoreUpsellBinding2.sIncludes, LearnMoreUpsellBinding2.sViewsWithIds));
    }
    
    public LearnMoreUpsellBinding2(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The parent takes the root, then the button (slot 2), the inner layout (slot 1) and the
        // triangle (slot 3). The casts do not follow slot order.
        super(dataBindingComponent, view, 0, (LinearLayout)array[0], (TextViewPlus)array[2], (LinearLayout)array[1], (TriangleView)array[3]);
        this.mDirtyFlags = -1L;
        // rootLayout is the parent field for slot 0; only the root's mapping tag is cleared.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts any variable id and stores nothing.
        return true;
    }
}
