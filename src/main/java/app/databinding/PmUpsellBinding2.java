/*
 * Binds an upsell header into the inherited fields of ProMonUpsellHeaderBinding: a header row with
 * an icon and a title, plus a bundle section with an enabled icon and two titles. The root view in
 * slot 0 is passed to the superclass instead of being kept in a field here. mapBindings fills an
 * 8-slot array, and the second constructor casts each slot. After that, dirtyFlags is set by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class PmUpsellBinding2 extends ProMonUpsellHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 to 7 follow the root at slot 0, giving the count of 8 in mapBindings.
        viewIdMap.put(R.id.pm_upsell_header, 1);
        viewIdMap.put(R.id.pm_upsell_header_icon, 2);
        viewIdMap.put(R.id.pm_upsell_header_title, 3);
        viewIdMap.put(R.id.pm_upsell_bundle_header, 4);
        viewIdMap.put(R.id.pm_enabled_icon, 5);
        viewIdMap.put(R.id.pm_title1, 6);
        viewIdMap.put(R.id.pm_title2, 7);
    }

    public long dirtyFlags = -1;

    public PmUpsellBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    public PmUpsellBinding2(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // The superclass order puts the root first, then the bundle section (slots 5, 6, 7 and 4),
        // then the header row (slots 1, 2 and 3).
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (AppCompatImageView) bindings[5]
                , (TextViewPlus) bindings[6]
                , (TextViewPlus) bindings[7]
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (TextViewPlus) bindings[3]
        );
        // The inherited header layout's tag is cleared before setRootTag attaches this binding to
        // the root.
        this.headerLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it, so the flag stays at 0x1
        // until that pass happens.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
