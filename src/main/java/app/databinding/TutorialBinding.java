/*
 * Binds a sheet made of a message, a confirm button, a cancel button and an included gray-bar
 * layout to three plain values: a checked flag, a title and a subtitle. Setters set dirty bits and
 * request a rebind. executeBindings shows or hides the cancel button and the gray bar from the
 * checked flag, and copies the title into the confirm button and the subtitle into the message
 * text. The included binding shares this binding's full refresh, pending check and lifecycle
 * owner, and executeBindings runs it at its end on every call. No LiveData is observed.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import is.torratia.canary.production_beta.R;

@SuppressWarnings("unchecked")
public class TutorialBinding extends StandardOptionSheetBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The gray bar layout, included under the root at slot 0, lands in slot 4 of the nine-slot
        // bindings array and becomes mboundView4.
        sIncludes.setIncludes(0, 
            new String[] {"layout_gray_bar"},
            new int[] {4},
            new int[] {R.layout.layout_gray_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tutorial_layout, 5);
        sViewsWithIds.put(R.id.arrow_two, 6);
        sViewsWithIds.put(R.id.close_btn, 7);
        sViewsWithIds.put(R.id.recyclerview_options, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final LayoutGrayBarBinding mboundView4;

    public TutorialBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public TutorialBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observed fields, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.mboundView4 = (LayoutGrayBarBinding) bindings[4];
        // Registers the included binding as a child of this one, so it follows this binding's
        // rebinds.
        setContainedBinding(this.mboundView4);
        this.messageText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so a full refresh also reaches the gray bar.
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending updates in the included layout count as pending for this binding as well.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            // The cast to boolean unboxes the value, so a null value for id 39 throws
            // NullPointerException; unknown ids return false.
            setChecked((boolean) variable);
        }
        else if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (48 == variableId) {
            setIconView((android.view.View) variable);
        }
        else if (17 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            // Bit 0x1 is matched only by mask 0x11, so a new checked value changes visibility but
            // leaves the texts unchanged.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x2 is matched only by mask 0x12, so only the confirm button's text is set
            // again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setIconView(@Nullable android.view.View IconView) {
        // The value is stored without a dirty bit or a rebind, and executeBindings does not read
        // it.
        this.mIconView = IconView;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding uses the same lifecycle as this one.
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean checked = false;
        int checkedViewVISIBLEViewGONE = 0;
        java.lang.String title = null;
        java.lang.String subtitle = null;

        synchronized(this) {
            // Taking and clearing the flags under the lock lets setter calls made during binding
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        checked = this.mChecked;
        title = this.mTitle;
        subtitle = this.mSubtitle;


        // Example: setChecked(false) leaves 0x1 set; since 0x1 & 0x11 is nonzero, both views
        // become GONE, while 0x12 and 0x18 do not match, so the texts stay as they were.
        if((dirtyFlags & 0x11L) != 0) {
            if(checked) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // read checked ? View.VISIBLE : View.GONE
            checkedViewVISIBLEViewGONE = checked ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.cancelButton.setVisibility(checkedViewVISIBLEViewGONE);
            // The gray bar is hidden through its root view, because it belongs to a separate
            // binding.
            this.mboundView4.getRoot().setVisibility(checkedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, title);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, subtitle);
        }
        // Runs the included binding's pending updates after this binding's own updates.
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): title
        flag 3 (0x8L): subtitle
        flag 4 (0x10L): null
        flag 5 (0x20L): checked == false
        flag 6 (0x40L): checked == true
    flag mapping end*/
}
