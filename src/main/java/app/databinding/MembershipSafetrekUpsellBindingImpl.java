/*
 * Binds the SafeTrek membership upsell screen: a LinearLayout root, seven views found by id, and
 * one included benefits layout that has its own nested binding. The constructor takes the
 * nine-slot array from mapBindings and passes slots 1 to 8 to the base class. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding's dirty flag first and then
 * forward to the nested safetrekPanel binding. As a result, the included layout is invalidated,
 * checked and rebound together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CustomProgressView;
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Implements MembershipSafetrekUpsellBinding for fragment_membership_safetrek_upsell: every view is found by its id. The layout binds no
 * expression, so a rebind only clears the dirty flag, and each setter stores its variable.
 */
public class MembershipSafetrekUpsellBindingImpl extends MembershipSafetrekUpsellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 9 matches the size of the bindings array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Declares that the root (slot 0) includes layout_membership_benefits, whose binding is
        // placed in slot 4. That is why slot 4 is absent from the id table below.
        sIncludes.setIncludes(0, new String[]{"layout_membership_benefits"}, new int[]{4}, new int[]{R.layout.layout_membership_benefits});
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 3 and 5 to 8, leaving slot 4 to the include.
        sViewsWithIds.put(R.id.primary_button, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.secondary_button, 3);
        sViewsWithIds.put(R.id.pricing_text, 5);
        sViewsWithIds.put(R.id.safetrek_logo, 6);
        sViewsWithIds.put(R.id.progress_view, 7);
        sViewsWithIds.put(R.id.content_layout, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MembershipSafetrekUpsellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings uses sIncludes to create the nested binding for the included layout and
        // sViewsWithIds to find the plain views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MembershipSafetrekUpsellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 holds the included layout's binding, not a view, so it is cast to
        // MembershipBenefitsBinding.
        super(bindingComponent, root, 0, (ButtonPlus) bindings[1], (TextViewPlus) bindings[2], (ButtonPlus) bindings[3], (MembershipBenefitsBinding) bindings[4], (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[6], (CustomProgressView) bindings[7], (RelativeLayout) bindings[8]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the nested binding too, so the included layout rebinds along with this one.
        safetrekPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included layout counts as pending here, even when this binding's
        // own flag is 0.
        if (safetrekPanel.hasPendingBindings()) {
            return true;
        }
        return false;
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
        // executeBindingsOn runs the nested binding's pending bindings right after this one resets
        // its flag, keeping both in step in one pass.
        executeBindingsOn(safetrekPanel);
    }
}
