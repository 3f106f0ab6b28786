/*
 * Binds a pairing screen with a texture view, a text view and an action button whose label depends
 * on the page index variable. setPageIndex stores the index, sets dirty bit 0x1, notifies
 * observers under id 10 and schedules a rebind, while invalidateAll sets 0x2 instead.
 * executeBindings reads and clears the flags. When either bit is set, it picks one of two string
 * resources for the button based on the current index.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class PlugInPairingBinding extends SetupPlaceCanaryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * Bit 0x1 means pageIndex changed and 0x2 means a full refresh; 0x4 and 0x8 are only set on a
     * local copy inside executeBindings. The field starts all set until the constructor's
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    static {
        // No includes: slot 0 is the root, slot 1 is the tagged action button, and slots 2 and 3
        // are the views listed by id.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textureView, 2);
        sViewsWithIds.put(R.id.plug_in_text_view, 3);
    }

    public PlugInPairingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PlugInPairingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[1]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
            , (android.view.TextureView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 10 is the page index; the Integer is unboxed, so a null value throws
        // NullPointerException.
        if (10 == variableId) {
            setPageIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.mPageIndex = pageIndex;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 10 are told before the rebind is queued.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during binding
            // sets them again and queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String actionButtonAndroidStringPairYourCanaryActionButtonAndroidStringPairYourFlex = null;
        int pageIndex = this.mPageIndex;
        boolean pageIndexIsValueIcd;

        // Mask 0x3 covers both a page index change and a full refresh. For example, after
        // setPageIndex(3) the flags are 0x1, this test passes, pageIndexIsValueIcd is true and bit
        // 0x8 is recorded.
        if ((dirtyFlags & 0x3L) != 0) {

                    // page index 3 selects the Flex pairing text
                    pageIndexIsValueIcd = pageIndex == 3;
            if((dirtyFlags & 0x3L) != 0) {
                if(pageIndexIsValueIcd) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // The resource is loaded through the button's own Resources; any index other than
                // 3, such as 0 or 2, gets the second string.
                actionButtonAndroidStringPairYourCanaryActionButtonAndroidStringPairYourFlex = ((pageIndexIsValueIcd) ? (actionButton.getResources().getString(R.string.pair_your_flex)) : (actionButton.getResources().getString(R.string.pair_your_canary)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Uses the same mask, so the button text is only rewritten when a relevant bit was
            // dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, actionButtonAndroidStringPairYourCanaryActionButtonAndroidStringPairYourFlex);
        }
    }
}
