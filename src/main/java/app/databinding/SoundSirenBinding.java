/*
 * Binding for a siren dialog with a label, two siren buttons and a cancel button, and no bound
 * variables. mapBindings fills five slots, the parent receives the four children, and the root
 * LinearLayout is kept here. A dirty flag is set by invalidateAll, which requests a rebind, and
 * cleared by executeBindings, which changes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public class SoundSirenBinding extends AlertDialogSoundSirenBinding
{
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout sirenLayout;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.doesnt_have_siren_label, 1);
        SoundSirenBinding.sViewsWithIds.put(R.id.sound_siren_btn, 2);
        SoundSirenBinding.sViewsWithIds.put(R.id.sound_one_siren_btn, 3);
        SoundSirenBinding.sViewsWithIds.put(R.id.cancel_btn, 4);
    }
    
    public SoundSirenBinding(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // Size 5 covers the root and the four ids; the constructor casts by these indices.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, SoundSirenBinding.sIncludes, SoundSirenBinding.sViewsWithIds));
    }
    
    public SoundSirenBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The parent receives cancel (slot 4), label (slot 1), one-siren (slot 3) and sound-siren
        // (slot 2) in that order. Swapping two same-typed button casts would still compile but
        // bind the wrong views.
        super(dataBindingComponent, view, 0, (ButtonPlus)array[4], (AppCompatTextView)array[1], (AppCompatButton)array[3], (AppCompatButton)array[2]);
        this.mDirtyFlags = -1L;
        (this.sirenLayout = (LinearLayout)array[0]).setTag(null);
        this.setRootTag(view);
        // Sets the flag to 1 and schedules a pass that only resets it.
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
