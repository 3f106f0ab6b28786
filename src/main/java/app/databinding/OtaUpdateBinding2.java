/*
 * Binding for an update screen with a background image, a message text and a next button, and no
 * bound variables. mapBindings fills four slots, the parent receives the three children, and the
 * root ConstraintLayout is kept here. A dirty flag is set by invalidateAll, which also requests a
 * rebind, and cleared by executeBindings, which updates no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class OtaUpdateBinding2 extends FragmentAwayModeOtaBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.background_image, 1);
        OtaUpdateBinding2.sViewsWithIds.put(R.id.ota_message_text_view, 2);
        OtaUpdateBinding2.sViewsWithIds.put(R.id.next_btn, 3);
    }
    
    public OtaUpdateBinding2(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Size 4 covers the root and the three ids; the constructor casts by these indices.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, OtaUpdateBinding2.sIncludes, OtaUpdateBinding2.sViewsWithIds));
    }
    
    public OtaUpdateBinding2(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The parent takes the image (slot 1), then the button (slot 3), then the text (slot 2),
        // so the argument order differs from slot order.
        super(dataBindingComponent, view, 0, (AppCompatImageView)array[1], (ButtonPlus)array[3], (TextViewPlus)array[2]);
        this.mDirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout)array[0]).setTag(null);
        this.setRootTag(view);
        // The flag becomes 1 and a pass is scheduled that clears it back to 0.
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
