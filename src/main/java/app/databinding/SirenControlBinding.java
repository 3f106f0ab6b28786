/*
 * Pulls a linear-layout root and nine views found by id out of the inflated tree and passes them
 * to the superclass as typed fields. No data is bound. The constructor casts each slot of a
 * 10-slot array, then calls invalidateAll, which sets one pending bit. executeBindings only clears
 * that bit, so the views keep whatever the code holding the binding sets on them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SirenControlBinding extends app.databinding.LayoutSirenLightBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 1 to 9 in the order listed, with slot 0 taken by the root.
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.siren_layout, 1);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.sound_siren_btn, 2);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.siren_sounding_layout, 3);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.siren_countdown_progress_wheel, 4);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.sound_siren_layout, 5);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.emergency_call_layout, 6);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.emergency_call_btn, 7);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.emergency_phone_icon, 8);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.emergency_text_view, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public SirenControlBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public SirenControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 and 2 are cast only to View, so those superclass fields expose plain View
        // methods. Slot 4 must hold a ProgressWheel or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[9]
            , (is.torratia.canary.ui.views.ProgressWheel) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Points the root at this binding, which lets the binding be retrieved from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single 0x1 flag only signals that a pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true only until the next executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // There are no variables, so nothing is stored, and true is returned for every id.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all a pass does here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
