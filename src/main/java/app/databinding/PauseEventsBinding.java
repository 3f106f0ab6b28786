/*
 * Binds a pause-settings screen to a ProMonPauseViewModel. setService stores the model and asks
 * for a rebind; executeBindings then reads the model's statusText and pauseStatus LiveData,
 * observes both, and pushes their values into the text view, the switch and the button's
 * visibility. Later LiveData changes return through onFieldChange, which sets only the matching
 * dirty bit so the next pass refreshes just that part. The bits are 0x1 for status text, 0x2 for
 * pause status, 0x10 for a new model and 0x20 for full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;
import app.viewmodel.ProMonPauseViewModel;

public class PauseEventsBinding extends PauseProMonServiceBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        // Slots 0 to 3 are not listed here, so mapBindings fills them from view tags; the array
        // length 13 covers slots 0 to 12.
        viewIds.put(R.id.header_container, 4);
        viewIds.put(com.google.android.material.R.id.header_title, 5);
        viewIds.put(R.id.header_description, 6);
        viewIds.put(R.id.temporary_pause_layout, 7);
        viewIds.put(R.id.pm_settings_status_divider, 8);
        viewIds.put(R.id.pm_settings_status_container, 9);
        viewIds.put(R.id.scheduled_pause_btn, 10);
        viewIds.put(R.id.scroll_view, 11);
        viewIds.put(R.id.recycler_view_pause_events, 12);
    }

    public long mDirtyFlags = -1L;

    public PauseEventsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIds));
    }

    public PauseEventsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 2 is the number of observed local fields: 0 for the status text LiveData and 1 for
        // the pause status LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2,
                (ButtonPlus) bindings[3], (android.widget.LinearLayout) bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) bindings[6],
                (androidx.appcompat.widget.AppCompatTextView) bindings[5],
                (android.widget.LinearLayout) bindings[0],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (android.view.View) bindings[8], (TextViewPlus) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[12],
                (TextViewPlus) bindings[10], (androidx.appcompat.widget.SwitchCompat) bindings[2],
                (androidx.core.widget.NestedScrollView) bindings[11],
                (android.widget.LinearLayout) bindings[7]);

        this.button.setTag(null);
        this.container.setTag(null);
        this.textView.setTag(null);
        this.switchView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in both masks 0x31 and 0x32, so a full invalidation refreshes both the
            // text and the pause state.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setState((int) variable);
        } else if (48 == variableId) {
            setView((android.view.View) variable);
        } else if (49 == variableId) {
            setService((ProMonPauseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(int State) {
        this.state = State;
    }

    @Override
    public void setView(@Nullable android.view.View view) {
        this.view = view;
    }

    @Override
    public void setService(@Nullable ProMonPauseViewModel service) {
        this.service = service;
        synchronized (this) {
            // Bit 0x10 is also in both masks, so a new model reloads both LiveData sources and
            // re-registers observers on them.
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners of property 49 that the model changed.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // localFieldId is the index given to updateLiveDataRegistration: 0 for status
                // text, 1 for pause status.
                return onChangeServiceStatusText((LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeServicePauseStatus((MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeServiceStatusText(LiveData<java.lang.String> ServiceStatusText, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a change of the whole LiveData value; returning true makes the
            // caller request a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeServicePauseStatus(MediatorLiveData<java.lang.Boolean> ServicePauseStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change arriving during the pass sets
        // fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String serviceStatusText = null;
        LiveData<java.lang.String> serviceServiceStatusText = null;
        boolean serviceServicePauseStatusGetValue2 = false;
        MediatorLiveData<java.lang.Boolean> serviceServicePauseStatus = null;
        ProMonPauseViewModel service = this.service;
        java.lang.Boolean serviceServicePauseStatusGetValue = null;

        // 0x33 is the union of both masks. For example, a status-text change sets only 0x1, which
        // passes 0x31 but not 0x32, so only the text view is updated.
        if ((dirtyFlags & 0x33L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                if (service != null) {
                    // read service.statusText
                    serviceServiceStatusText = service.getStatusText();
                }
                // Points observer slot 0 at the current LiveData; with no model it passes null, so
                // the slot observes nothing.
                updateLiveDataRegistration(0, serviceServiceStatusText);


                if (serviceServiceStatusText != null) {
                    // read service.statusText.getValue()
                    serviceStatusText = serviceServiceStatusText.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (service != null) {
                    // read service.pauseStatus
                    serviceServicePauseStatus = service.getPauseStatus();
                }
                // Observer slot 1 follows the pause-status LiveData in the same way.
                updateLiveDataRegistration(1, serviceServicePauseStatus);


                if (serviceServicePauseStatus != null) {
                    // read service.pauseStatus.getValue()
                    serviceServicePauseStatusGetValue = serviceServicePauseStatus.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(service.pauseStatus.getValue())
                serviceServicePauseStatusGetValue2 = androidx.databinding.ViewDataBinding.safeUnbox(serviceServicePauseStatusGetValue);
                if((dirtyFlags & 0x32L) != 0) {
                    if(serviceServicePauseStatusGetValue2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        }

            if ((dirtyFlags & 0x32L) != 0) {

                // A true pause status shows the button and checks the switch. A null value unboxes
                // to false, which hides the button and unchecks the switch.
                this.button.setVisibility(((serviceServicePauseStatusGetValue2) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, serviceServicePauseStatusGetValue2);
            }
            if ((dirtyFlags & 0x31L) != 0) {

                // serviceStatusText stays null when there is no model or the LiveData holds no
                // value.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, serviceStatusText);
            }
    }

}
