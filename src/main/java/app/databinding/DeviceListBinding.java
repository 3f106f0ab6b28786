/*
 * Concrete binding for a device list layout that keeps three views in step with a DeviceViewModel.
 * The progress bar follows getLoading(), the status text follows getHasSubscriptionDevice(), and
 * the title text shows getErrorMessageData() and hides when it is null. setViewModel and the
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits, re-registers the LiveData it reads and pushes the new values to the
 * views. Every method here touches mDirtyFlags inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.DeviceViewModel;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class DeviceListBinding extends ProMonDevicesBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Gives layout ids the fixed slots 4 to 7 of the bindings array. Slot 0 is the root, and
        // slots 1 to 3 are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_container, 4);
        sViewsWithIds.put(com.google.android.material.R.id.header_title, 5);
        sViewsWithIds.put(R.id.header_description, 6);
        sViewsWithIds.put(R.id.recycler_view_devices, 7);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public DeviceListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots, one for each index the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DeviceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observable fields, matching registration slots 0, 1 and 2 in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 3
                , (TextViewPlus) bindings[2]
                , (LinearLayout) bindings[4]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[5]
                , (TextView) bindings[3]
                , (ProgressBar) bindings[1]
                , (RecyclerView) bindings[7]
        );
        // Clears the tags mapBindings used to find these views.
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the views get a state even before a view model is set. With
        // no model, progressBar and statusText are GONE and titleText has null text and is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the full-invalidate bit. It falls inside each of the masks 0x31, 0x32 and
            // 0x34, so all three view groups are rebound.
            mDirtyFlags = 0x20l;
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
        // Id 48 routes to setContentView and 49 to setViewModel. Any other id returns false so the
        // caller knows it was not handled here.
        if (48 == variableId) {
            setContentView((View) variable);
        }
        else if (49 == variableId) {
            setViewModel((DeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContentView(@Nullable View contentView) {
        // Only stores the view. No dirty bit is set and no rebind is requested, because
        // executeBindings never reads mContentView.
        this.mContentView = contentView;
    }
    @Override
    public void setViewModel(@Nullable DeviceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in all three masks, so a new model rereads all three LiveData and moves
            // each observer registration to the new model's LiveData.
            mDirtyFlags |= 0x10l;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for getLoading, 1 for
        // getHasSubscriptionDevice and 2 for getErrorMessageData. An unknown slot returns false
        // and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPrimaryDeviceOffline((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSecondaryDeviceOffline((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorMessage((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsPrimaryDeviceOffline(LiveData<Boolean> ViewModelIsPrimaryDeviceOffline, int fieldId) {
        // Only fieldId 0 sets the bit. Returning true lets the base class schedule a rebind, and
        // bit 0x1 is read only by mask 0x31, so only progressBar changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(LiveData<String> ViewModelErrorMessage, int fieldId) {
        // Bit 0x4 is read only by mask 0x34, so an error message change rebinds titleText alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSecondaryDeviceOffline(LiveData<Boolean> ViewModelIsSecondaryDeviceOffline, int fieldId) {
        // Bit 0x2 feeds only mask 0x32, so this change touches only statusText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int viewModelIsPrimaryDeviceOfflineViewVISIBLEViewGONE = 0;
        int viewModelIsSecondaryDeviceOfflineViewVISIBLEViewGONE = 0;
        int viewModelErrorMessageJavaLangObjectNullViewVISIBLEViewGONE = 0;
        boolean viewModelErrorMessageJavaLangObjectNull = false;
        LiveData<String> viewModelErrorMessage = null;
        LiveData<Boolean> viewModelIsSecondaryDeviceOffline = null;
        LiveData<Boolean> viewModelIsPrimaryDeviceOffline = null;
        boolean viewModelIsSecondaryDeviceOffline1 = false;
        boolean viewModelIsPrimaryDeviceOffline1 = false;
        String viewModelErrorMessage1 = null;
        DeviceViewModel viewModel = null;

        // Takes and clears the pending bits in one locked step. A change that arrives during the
        // rest of this method sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewModel = this.mViewModel;
        // 0x37 is the union of the three group masks. With none of their bits set there is nothing
        // to compute.
        if ((dirtyFlags & 0x37l) != 0) {

            if ((dirtyFlags & 0x31l) != 0) {
                    if (viewModel != null) {
                        viewModelIsPrimaryDeviceOffline = viewModel.getLoading();
                    }
                    // Registering a null LiveData still drops whatever slot 0 observed before, so
                    // a model without loading data stops old updates.
                    updateLiveDataRegistration(0, viewModelIsPrimaryDeviceOffline);

                    // safeUnbox turns a missing model or a null value into false. For example,
                    // getLoading() holding true gives VISIBLE, while false or null gives GONE.
                    viewModelIsPrimaryDeviceOffline1 = ViewDataBinding.safeUnbox(viewModelIsPrimaryDeviceOffline != null ? viewModelIsPrimaryDeviceOffline.getValue() : null);
                if((dirtyFlags & 0x31l) != 0) {
                    if(viewModelIsPrimaryDeviceOffline1) {
                            dirtyFlags |= 0x800l;
                    }
                    else {
                            dirtyFlags |= 0x400l;
                    }
                }

                    viewModelIsPrimaryDeviceOfflineViewVISIBLEViewGONE = ((viewModelIsPrimaryDeviceOffline1) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x32l) != 0) {
                    if (viewModel != null) {
                        viewModelIsSecondaryDeviceOffline = viewModel.getHasSubscriptionDevice();
                    }
                    updateLiveDataRegistration(1, viewModelIsSecondaryDeviceOffline);

                    viewModelIsSecondaryDeviceOffline1 = ViewDataBinding.safeUnbox(viewModelIsSecondaryDeviceOffline != null ? viewModelIsSecondaryDeviceOffline.getValue() : null);
                if((dirtyFlags & 0x32l) != 0) {
                    if(viewModelIsSecondaryDeviceOffline1) {
                            dirtyFlags |= 0x80l;
                    }
                    else {
                            dirtyFlags |= 0x40l;
                    }
                }

                    viewModelIsSecondaryDeviceOfflineViewVISIBLEViewGONE = ((viewModelIsSecondaryDeviceOffline1) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x34l) != 0) {
                    if (viewModel != null) {
                        viewModelErrorMessage = viewModel.getErrorMessageData();
                    }
                    updateLiveDataRegistration(2, viewModelErrorMessage);

                    viewModelErrorMessage1 = viewModelErrorMessage != null ? viewModelErrorMessage.getValue() : null;

                    // Visibility depends only on null. An empty string still makes titleText
                    // VISIBLE, with no visible text.
                    viewModelErrorMessageJavaLangObjectNull = (viewModelErrorMessage1) != (null);
                if((dirtyFlags & 0x34l) != 0) {
                    if(viewModelErrorMessageJavaLangObjectNull) {
                            dirtyFlags |= 0x200l;
                    }
                    else {
                            dirtyFlags |= 0x100l;
                    }
                }

                    viewModelErrorMessageJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelErrorMessageJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Views are written only for groups whose bits were set; a group that was not dirty keeps
        // its previous text and visibility.
        if ((dirtyFlags & 0x34l) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelErrorMessage1);
            this.titleText.setVisibility(viewModelErrorMessageJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32l) != 0) {
            this.statusText.setVisibility(viewModelIsSecondaryDeviceOfflineViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31l) != 0) {
            this.progressBar.setVisibility(viewModelIsPrimaryDeviceOfflineViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
