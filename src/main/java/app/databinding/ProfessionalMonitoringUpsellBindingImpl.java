/*
 * Binds the professional monitoring upsell screen: a LinearLayout root, seven views found by id,
 * and an included banner layout with its own nested binding. The constructor hands slots 1 to 8 of
 * the nine-slot array to the base class and keeps the root privately. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's dirty flag and then pass the
 * call on to the nested benefitsBanner binding. This keeps the banner's rebinds in step with the
 * screen's.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Implements ProfessionalMonitoringUpsellBinding for fragment_professional_monitoring_upsell: every view is found by its id. The layout binds no
 * expression, so a rebind only clears the dirty flag, and each setter stores its variable.
 */
public class ProfessionalMonitoringUpsellBindingImpl extends ProfessionalMonitoringUpsellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 9 matches the size of the bindings array built in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The root (slot 0) includes layout_pro_mon_benefits_upsell_banner, and that layout's
        // binding goes to slot 7. That is why 7 is absent from the id table.
        sIncludes.setIncludes(0, new String[]{"layout_pro_mon_benefits_upsell_banner"}, new int[]{7}, new int[]{R.layout.layout_pro_mon_benefits_upsell_banner});
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 6 and 8, in the order the base constructor takes them.
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.continue_btn, 2);
        sViewsWithIds.put(R.id.no_thanks_pro_mon_btn, 3);
        sViewsWithIds.put(R.id.header_layout, 4);
        sViewsWithIds.put(R.id.image_view, 5);
        sViewsWithIds.put(R.id.space2, 6);
        sViewsWithIds.put(R.id.terms_and_conditions, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ProfessionalMonitoringUpsellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With sIncludes given, mapBindings creates the banner's binding as well as finding the
        // plain views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProfessionalMonitoringUpsellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 holds the included banner's binding, so it is cast to
        // ProMonBenefitsUpsellBannerBinding rather than to a view type.
        super(bindingComponent, root, 0, (TextViewPlus) bindings[1], (ButtonPlus) bindings[2], (TextViewPlus) bindings[3], (RelativeLayout) bindings[4], (AppCompatImageView) bindings[5], (TextViewPlus) bindings[6], (ProMonBenefitsUpsellBannerBinding) bindings[7], (TextViewPlus) bindings[8]);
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
        // Cascades, so the banner rebinds whenever this screen does.
        benefitsBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flag; a pending banner alone makes the whole screen
        // pending.
        if (benefitsBanner.hasPendingBindings()) {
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
        // Runs the banner's pending bindings in the same pass, after this binding's flag is reset.
        executeBindingsOn(benefitsBanner);
    }
}
