/*
 * Maps alert_pro_monitoring_upsell into the typed fields of AlertProMonitoringUpsellBinding. It
 * ties two included layouts, the header and the benefits banner, to its rebind cycle. Invalidation
 * marks this binding and both includes dirty, and the pending check asks this binding, then each
 * include. executeBindings clears its own flag and runs both includes; the layout's own views get
 * no values here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Implements AlertProMonitoringUpsellBinding for alert_pro_monitoring_upsell: every view is found by its id. The layout binds no
 * expression, so a rebind only clears the dirty flag, and each setter stores its variable.
 */
public class AlertProMonitoringUpsellBindingImpl extends AlertProMonitoringUpsellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Size 14: the root at slot 0, eleven id slots from the table below, and the two includes
        // at slots 2 and 12 (1 + 11 + 2 = 14).
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Both includes sit directly under the root (slot 0). The arrays match by position, so
        // slot 2 gets layout_pro_mon_upsell_header and slot 12 the benefits banner.
        sIncludes.setIncludes(0, new String[]{"layout_pro_mon_upsell_header", "layout_pro_mon_benefits_upsell_banner"}, new int[]{2, 12},
                new int[]{R.layout.layout_pro_mon_upsell_header, R.layout.layout_pro_mon_benefits_upsell_banner});
        // Slots 2 and 12 are absent from this table because the includes fill them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.action_button, 3);
        sViewsWithIds.put(R.id.preview_image_text, 4);
        sViewsWithIds.put(R.id.preview_image_gradient, 5);
        sViewsWithIds.put(R.id.preview_image, 6);
        sViewsWithIds.put(R.id.preview_text, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.subtitle_text, 9);
        sViewsWithIds.put(R.id.content_layout, 10);
        sViewsWithIds.put(R.id.continue_button, 11);
        sViewsWithIds.put(R.id.anim_pro_banner1, 13);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public AlertProMonitoringUpsellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 must equal the IncludedLayouts size, or the include slots fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AlertProMonitoringUpsellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow slot order 1 to 13, and each cast must match the view or binding found
        // at that slot.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (ProMonUpsellHeaderBinding) bindings[2], (AppCompatButton) bindings[3], (TextViewPlus) bindings[4], (RelativeLayout) bindings[5], (RelativeLayout) bindings[6], (TextViewPlus) bindings[7], (TextViewPlus) bindings[8], (TextViewPlus) bindings[9], (LinearLayout) bindings[10], (ButtonPlus) bindings[11], (ProMonBenefitsUpsellBannerBinding) bindings[12], (CircleView) bindings[13]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping; setRootTag then stores this binding on the
        // root under its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // headerBinding and footerBinding are superclass fields used without a null check, so both
        // includes must be present in the inflated tree.
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the own flag first under the lock, then the header, then the footer; the first
        // true ends the check.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, so no variable can be set through the generic path.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the includes run, so an invalidation during the pass is kept for the next
        // one.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs each include's pending work in this same pass, header before footer.
        executeBindingsOn(headerBinding);
        executeBindingsOn(footerBinding);
    }
}
