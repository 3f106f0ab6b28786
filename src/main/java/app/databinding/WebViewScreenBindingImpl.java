/*
 * Binds a screen with a header row, a close button and a WebView under a RelativeLayout root. A
 * gray-bar layout is included inside the container LinearLayout, and its binding is kept in
 * mboundView21. Every lifecycle step is forwarded to the bar: invalidateAll invalidates it,
 * hasPendingBindings checks it after the own flag, and setLifecycleOwner passes the owner on.
 * executeBindings rebinds the bar after clearing the own flag. There are no variables, so the
 * WebView and other views are only exposed, never written.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;

public class WebViewScreenBindingImpl extends WebViewFragmentBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: root at 0, container at 1, the included bar at 2, and the three ids below at
        // 3 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Inflates the gray-bar layout into slot 2, inside the container in slot 1.
        sIncludes.setIncludes(1, 
            new String[] {"layout_gray_bar"},
            new int[] {2},
            new int[] {R.layout.layout_gray_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.x_button, 3);
        sViewsWithIds.put(R.id.header_title_text_view, 4);
        sViewsWithIds.put(R.id.webview, 5);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @Nullable
    public final LayoutGrayBarBinding mboundView21;

    public WebViewScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public WebViewScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.webkit.WebView) bindings[5]
            , (android.widget.Button) bindings[3]
            );
        this.container.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView21 = (LayoutGrayBarBinding) bindings[2];
        // Marks this binding as the bar's container, so rebind requests from the bar are passed up
        // here.
        setContainedBinding(this.mboundView21);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the bar together with this binding keeps their flags in step.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the bar counts as pending here too.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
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
        // The bar is rebound on every pass, even when this binding's own flag had nothing to
        // write.
        executeBindingsOn(mboundView21);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
