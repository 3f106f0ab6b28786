/*
 * Binds a network setup form under a RelativeLayout root: name and password fields, a
 * show-password switch inside its container, and a next button. Two gray-bar layouts are included
 * in the LinearLayout at slot 1. There are no variables or observed fields, so the binding's work
 * is keeping the two bars in step with it. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each act on this binding first, then on mboundView2 and mboundView3 in that
 * order. The form therefore reports pending while either bar still has work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;

public class WifiSettingsBindingImpl extends ConfirmNetworkSetupBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: root at 0, the inner LinearLayout at 1, the bars at 2 and 3, and the six ids
        // below at 4 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Both bars come from the same layout and sit inside the view in slot 1.
        sIncludes.setIncludes(1, 
            new String[] {"layout_gray_bar", "layout_gray_bar"},
            new int[] {2, 3},
            new int[] {R.layout.layout_gray_bar,
                R.layout.layout_gray_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wifi_name_text_view, 4);
        sViewsWithIds.put(R.id.wifi_name_container, 5);
        sViewsWithIds.put(R.id.wifi_password_container, 6);
        sViewsWithIds.put(R.id.show_password_container, 7);
        sViewsWithIds.put(R.id.show_wifi_password_check_box, 8);
        sViewsWithIds.put(R.id.next_btn, 9);
    }
    @NonNull
    public final android.widget.RelativeLayout rootView;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @Nullable
    public final LayoutGrayBarBinding mboundView2;
    @Nullable
    public final LayoutGrayBarBinding mboundView3;

    public WifiSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public WifiSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 0 means no observed fields, which is why onFieldChange handles no ids.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[5]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[6]
            );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the tag that mapBindings used to find the inner layout.
        this.mboundView1.setTag(null);
        this.mboundView2 = (LayoutGrayBarBinding) bindings[2];
        // Marks this binding as each bar's container, so rebind requests from either bar are
        // passed up here.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (LayoutGrayBarBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        // The rebind is requested after both bars are invalidated, so the pass that follows finds
        // all three dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            // Either bar having work makes the whole form pending.
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for any variable id without storing anything.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The bars are rebound after this binding's flag is cleared, first mboundView2 and then
        // mboundView3.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
