/*
 * Binds a dialog layout rooted in a RelativeLayout and passes eight identified child views to the
 * base binding type. These are a header text, icons, a close button, a details row with size and
 * length texts, and a cancel button. There are no variables, observed fields or included layouts,
 * so the only state is the dirty-flag word. invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings clears the flags without writing to any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class VideoAlertBindingImpl extends DownloadProgressDialogBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // Slot 0 is the root and the eight ids fill slots 1 to 8, nine slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 1);
        sViewsWithIds.put(R.id.alert_header, 2);
        sViewsWithIds.put(R.id.alert_icon, 3);
        sViewsWithIds.put(R.id.check_mark, 4);
        sViewsWithIds.put(R.id.ll_details, 5);
        sViewsWithIds.put(R.id.video_size_text_view, 6);
        sViewsWithIds.put(R.id.video_length_text_view, 7);
        sViewsWithIds.put(R.id.cancel_btn, 8);
    }
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public VideoAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public VideoAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 0 means this binding observes no fields, which is why onFieldChange handles
        // no ids.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[7]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read to find the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        // Only clears the flags, which is enough for hasPendingBindings to report false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
