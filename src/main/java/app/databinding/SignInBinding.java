/*
 * Maps the sign-in and sign-up screen's nineteen views into an array and passes them to the
 * superclass. It binds one thing: the visibility of nextButton, taken from UriUtils.isEnabled().
 * invalidateAll sets bit 0x1. executeBindings then copies and clears the flags under the object
 * lock. When the bit was set, it shows the button if isEnabled() returns true and sets it to GONE
 * otherwise. No variables are declared, and in the shown code only invalidateAll sets a flag, so a
 * later change in isEnabled() is picked up only on the next invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.animation.UriUtils;
import is.torratia.canary.production_beta.R;

public class SignInBinding extends SplashScreenSetupBinding {

    @Nullable
    public static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final  SparseIntArray sViewsWithIds;
    static {
        // Seventeen ids fill slots 2–18 of the 19-slot array built by mapBindings; slots 0 and 1
        // are not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.intro_video_view, 2);
        sViewsWithIds.put(R.id.text_layout, 3);
        sViewsWithIds.put(R.id.canary_logo, 4);
        sViewsWithIds.put(R.id.sign_up_btn, 5);
        sViewsWithIds.put(R.id.go_to_sign_in_btn, 6);
        sViewsWithIds.put(R.id.sign_in_layout, 7);
        sViewsWithIds.put(R.id.header_title_text_view, 8);
        sViewsWithIds.put(R.id.email, 9);
        sViewsWithIds.put(R.id.password, 10);
        sViewsWithIds.put(R.id.password_show_checkbox, 11);
        sViewsWithIds.put(R.id.password_checkbox, 12);
        sViewsWithIds.put(R.id.sign_in_btn, 13);
        sViewsWithIds.put(R.id.forgot_password_text_view, 14);
        sViewsWithIds.put(R.id.forgot_password_layout, 15);
        sViewsWithIds.put(R.id.textViewPlus, 16);
        sViewsWithIds.put(R.id.email_forgot_password, 17);
        sViewsWithIds.put(R.id.forgot_password_btn, 18);
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1.
     */
    public long mDirtyFlags = -1L;

    public SignInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: the logo image from
        // slot 4 comes first and the RelativeLayout from slot 0 is sixteenth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[9]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[17]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[14]
            , (android.widget.Button) bindings[6]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[8]
            , (android.view.TextureView) bindings[2]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Button) bindings[1]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[16]
            );
        // Only these two views have their tags cleared; every other view was located through the
        // id table.
        this.nextButton.setTag(null);
        this.helpLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the only binding, so a full invalidation needs just 0x1.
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
            // Accepts any id and returns true without storing a value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both checks test the same copied bit, so a pass without 0x1 neither records a branch nor
        // touches the button.
        if ((dirtyFlags & 0x1L) != 0) {
            // record which visibility branch is taken
            dirtyFlags |= UriUtils.isEnabled() ? 0x4L : 0x2L;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The visibility comes from its own isEnabled() call: true gives VISIBLE, false gives
            // GONE, so the button is never left INVISIBLE.
            this.nextButton.setVisibility(((UriUtils.isEnabled()) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
}
