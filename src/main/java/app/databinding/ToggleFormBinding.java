/*
 * Binds a mode-settings screen so that a switch shows whether toggling is enabled for the location
 * in a view model's LiveData. setMode stores the view model and marks bit 0x2. executeBindings
 * fetches mode.getLocation(), registers it as observed local field 0, reads its current value and
 * sets the switch from isToggleEnabled(). It defaults to unchecked when any link is null. When the
 * LiveData emits, onFieldChange marks 0x1 so the next pass rereads it. The included gray bar is
 * invalidated, rebound and given the lifecycle owner with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;
import app.location.Location2;
import app.viewmodel.NightModeViewModel;

public class ToggleFormBinding extends SettingsModeBinding {

    /**
     * One include: the gray bar fills slot 3 inside content layout 1. Slot 2 is the switch and
     * slots 4 to 8 are views found by id only.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(1, new String[]{"layout_gray_bar_with_full_margin"}, new int[]{3}, new int[]{R.layout.layout_gray_bar_with_full_margin});
        sViewIds.put(R.id.connectivity_settings_toggle_layout, 4);
        sViewIds.put(R.id.auto_mode_disarm_change_desc, 5);
        sViewIds.put(R.id.away_mode_btn, 6);
        sViewIds.put(R.id.home_mode_btn, 7);
        sViewIds.put(R.id.night_mode_btn, 8);
    }

    // views
    @NonNull
    public final ScrollView mRootScroll;
    @NonNull
    public final LinearLayout mContentLayout;
    /**
     * Bits: 0x1 means the observed LiveData emitted, 0x2 means mode was set, and 0x4 means full
     * invalidation; the 0x7 tests mean any of them.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final GrayBarWithFullMarginBinding lytFullMargin;

    public ToggleFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewIds));
    }

    public ToggleFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one local field is observed: the LiveData that executeBindings registers as
        // id 0.
        super(bindingComponent, root, 1
                , (TextViewPlus) bindings[5]
                , (EditTextWithLabel) bindings[6]
                , (RelativeLayout) bindings[4]
                , (EditTextWithLabel) bindings[7]
                , (SwitchCompat) bindings[2]
                , (EditTextWithLabel) bindings[8]
        );
        this.mRootScroll = (ScrollView) bindings[0];
        this.mRootScroll.setTag(null);
        this.mContentLayout = (LinearLayout) bindings[1];
        this.mContentLayout.setTag(null);
        this.lytFullMargin = (GrayBarWithFullMarginBinding) bindings[3];
        setContainedBinding(this.lytFullMargin);
        this.switchToggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onToggleLiveDataChanged((LiveData<Location2>) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 counts; setting 0x1 and returning true makes the base class request a
     * rebind.
     */
    private boolean onToggleLiveDataChanged(LiveData<Location2> modeToggleLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Location2> modeToggleLiveData = null;
        boolean modeToggleToggleEnabled = false;
        Location2 modeToggleGetLiveDataValue = null;
        NightModeViewModel mode = this.mMode;

        if ((dirtyFlags & 0x7L) != 0) {


            // Re-registering slot 0 on each pass moves observation to a new LiveData when the view
            // model changes, and stops it when this is null. The LiveData is only observed while a
            // lifecycle owner is set.
            modeToggleLiveData = (mode != null) ? mode.getLocation() : null;
            updateLiveDataRegistration(0, modeToggleLiveData);


            if (modeToggleLiveData != null) {
                modeToggleGetLiveDataValue = modeToggleLiveData.getValue();
            }


            // A null view model, LiveData or value leaves the default false, so the switch shows
            // unchecked.
            if (modeToggleGetLiveDataValue != null) {
                modeToggleToggleEnabled = modeToggleGetLiveDataValue.isToggleEnabled();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter skips setChecked when the switch already has this state, so rebinding an
            // equal value fires no change event.
            CompoundButtonBindingAdapter.setChecked(this.switchToggle, modeToggleToggleEnabled);
        }
        executeBindingsOn(lytFullMargin);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x4, which the 0x7 test covers.
            mDirtyFlags = 0x4L;
        }
        lytFullMargin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lytFullMargin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 49 is the mode view model; any other id returns false.
        if (49 == variableId) {
            setMode((NightModeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMode(@Nullable NightModeViewModel mode) {
        // The field is stored before the bit is set, so the pass that takes 0x2 reads this view
        // model and re-registers its LiveData.
        this.mMode = mode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The base call supplies the owner that the LiveData registered in executeBindings is
        // observed under; the included bar gets the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        lytFullMargin.setLifecycleOwner(lifecycleOwner);
    }
}
