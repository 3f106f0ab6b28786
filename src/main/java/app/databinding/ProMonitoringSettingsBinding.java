/*
 * Binds the monitoring settings screen to a ProMonViewModel. Six LiveData values drive the status
 * caption, header text, header icon, a label's text and visibility, the enabled state of seven
 * controls, and the toggle switch. Each LiveData is observed under its own local field id from 0
 * to 5, and a change to it sets the matching bit from 0x1 to 0x20; setSettings sets 0x80 and
 * invalidateAll sets 0x100. executeBindings snapshots and clears these bits, reloads only the
 * LiveData groups whose mask holds a set bit, and then applies the results to the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import is.torratia.canary.production_beta.R;

@SuppressWarnings("unchecked")
public class ProMonitoringSettingsBinding extends ManageProMonSettingsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 12 to 19 of the twenty-slot bindings array, while the root is
        // slot 0 and the bound views use slots 1 to 11.
        sViewsWithIds.put(R.id.pm_settings_header_container, 12);
        sViewsWithIds.put(R.id.pm_settings_header_title, 13);
        sViewsWithIds.put(R.id.pm_settings_header_help, 14);
        sViewsWithIds.put(R.id.pm_settings_status_divider, 15);
        sViewsWithIds.put(R.id.pm_settings_devices, 16);
        sViewsWithIds.put(R.id.pm_settings_devices_title, 17);
        sViewsWithIds.put(R.id.pm_settings_devices_divider, 18);
        sViewsWithIds.put(R.id.pm_settings_learn_more, 19);
    }

    public ProMonitoringSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ProMonitoringSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed LiveData slots, one for each local field id handled in
        // onFieldChange.
        super(bindingComponent, root, 6
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.view.View) bindings[18]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[10]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[17]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[13]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[19]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[15]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            );
        this.captionText.setTag(null);
        this.contentLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.detailLayout.setTag(null);
        this.hintText.setTag(null);
        this.headerText.setTag(null);
        this.iconView.setTag(null);
        this.labelText.setTag(null);
        this.nameField.setTag(null);
        this.rowLayout.setTag(null);
        this.toggleSwitch.setTag(null);
        this.valueField.setTag(null);
        setRootTag(root);
        // Schedules the first full bind with bit 0x100, which replaces the all-ones initial value
        // of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every group mask that executeBindings tests, so all six LiveData
                // sources are registered again and every view is set.
                mDirtyFlags = 0x100L;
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
        // Id 48 goes to setFooterView and id 49 to setSettings; other ids return false, and a
        // value of the wrong type throws ClassCastException.
        if (48 == variableId) {
            setFooterView((android.view.View) variable);
        }
        else if (49 == variableId) {
            setSettings((app.viewmodel.ProMonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFooterView(@Nullable android.view.View FooterView) {
        // The value is stored without setting a dirty bit or requesting a rebind, and
        // executeBindings does not read it.
        this.mFooterView = FooterView;
    }

    @Override
    public void setSettings(@Nullable app.viewmodel.ProMonViewModel Settings) {
        this.mSettings = Settings;
        synchronized(this) {
            // Bit 0x80 is in every group mask, so a new view model registers all six LiveData
            // sources again and refreshes every view.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Go by the ids, not the handler names: executeBindings registers 0 as the status text, 1
        // the paused flag, 2 the display text, 3 the snooze flag, 4 the subscription and 5 the
        // paused state, and each handler only sets the bit for its own slot.
        switch (localFieldId) {
            case 0 :
                return onInputChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onToggleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onStatusTextChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onSetupChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onProEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onLoadingChanged((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onInputChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Input, int fieldId) {
        // Only fieldId 0, a LiveData value change, sets bit 0x1, which is the status caption
        // group; other ids return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onToggleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Toggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusTextChanged(androidx.lifecycle.LiveData<java.lang.String> StatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSetupChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Setup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onProEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ProEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> Loading, int fieldId) {
        // Bit 0x20 belongs only to mask 0x1a0, so this change touches the toggle switch alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean controlsEnabled = false;
        android.graphics.drawable.Drawable headerDrawable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> pausedFlagLiveData = null;
        java.lang.Boolean pausedFlagValue = null;
        java.lang.String displayText = null;
        java.lang.String statusText = null;
        java.lang.String setupLabel = null;
        boolean hasSubscription = false;
        boolean isPaused = false;
        int labelVisibility = View.VISIBLE;

        synchronized(this) {
            // Taking and clearing the flags under the lock means bits set while binding is running
            // lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.viewmodel.ProMonViewModel settings = this.mSettings;

        // 0x1bf is the union of the six LiveData bits with 0x80 and 0x100, so this block is
        // skipped only when none of those inputs changed.
        if ((dirtyFlags & 0x1bfL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> statusTextLiveData = null;
                if (settings != null) {
                    // read settings.getStatusText()
                    statusTextLiveData = settings.getStatusText();
                }
                // Points observer slot 0 at the current status LiveData, or at null when no view
                // model is set.
                updateLiveDataRegistration(0, statusTextLiveData);

                if (statusTextLiveData != null) {
                    statusText = statusTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (settings != null) {
                    // read settings.getPausedFlag()
                    pausedFlagLiveData = settings.getPausedFlag();
                }
                updateLiveDataRegistration(1, pausedFlagLiveData);

                if (pausedFlagLiveData != null) {
                    pausedFlagValue = pausedFlagLiveData.getValue();
                }

                // A null LiveData or null value unboxes to false. Example: with no paused value,
                // isPauseFlag is false and controlsEnabled becomes true, so the seven controls
                // stay enabled.
                boolean isPauseFlag = androidx.databinding.ViewDataBinding.safeUnbox(pausedFlagValue);
                if((dirtyFlags & 0x2000L) != 0) {
                    if(isPauseFlag) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // controls are enabled while not paused
                controlsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(!isPauseFlag);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> displayTextLiveData = null;
                if (settings != null) {
                    // read settings.getDisplayText()
                    displayTextLiveData = settings.getDisplayText();
                }
                updateLiveDataRegistration(2, displayTextLiveData);

                if (displayTextLiveData != null) {
                    displayText = displayTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> canSnoozeLiveData = null;
                if (settings != null) {
                    // read settings.getCanSnooze()
                    canSnoozeLiveData = settings.getCanSnooze();
                }
                updateLiveDataRegistration(3, canSnoozeLiveData);

                // A missing LiveData and a null value both unbox to false here.
                boolean canSnooze = androidx.databinding.ViewDataBinding.safeUnbox(canSnoozeLiveData != null ? canSnoozeLiveData.getValue() : null);
                if((dirtyFlags & 0x188L) != 0) {
                    if(canSnooze) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // Example: canSnooze true picks pro_mon_header_enabled, while false, including a
                // missing value, picks pro_mon_header_disabled, resolved against the icon view's
                // context.
                headerDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconView.getContext(),
                        canSnooze ? R.drawable.pro_mon_header_enabled : R.drawable.pro_mon_header_disabled);
            }
            if ((dirtyFlags & 0x192L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> hasSubscriptionLiveData = null;
                if (settings != null) {
                    // read settings.getHasSubscriptionLiveData()
                    hasSubscriptionLiveData = settings.getHasSubscriptionLiveData();
                }
                updateLiveDataRegistration(4, hasSubscriptionLiveData);

                hasSubscription = androidx.databinding.ViewDataBinding.safeUnbox(hasSubscriptionLiveData != null ? hasSubscriptionLiveData.getValue() : null);
                if((dirtyFlags & 0x190L) != 0) {
                    if(hasSubscription) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Without a subscription, bit 0x2000 is added to the local copy, which makes the
                // block after this group decide the label's visibility from the paused flag; with
                // a subscription, 0x4000 is added instead.
                if((dirtyFlags & 0x192L) != 0) {
                    if(hasSubscription) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x190L) != 0) {
                    // With a subscription the label shows the link string, otherwise the devices
                    // setup string; both come from the label view's resources.
                    setupLabel = hasSubscription ? labelText.getResources().getString(R.string.link) : labelText.getResources().getString(R.string.services_pro_mon_devices_setup);
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> isPausedLiveData = null;
                if (settings != null) {
                    // read settings.isPausedLiveData()
                    isPausedLiveData = settings.isPausedLiveData();
                }
                // Slot 5 is the only source for the toggle switch's checked state.
                updateLiveDataRegistration(5, isPausedLiveData);

                isPaused = androidx.databinding.ViewDataBinding.safeUnbox(isPausedLiveData != null ? isPausedLiveData.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // Reads the paused flag from the view model again, falls back to the LiveData already
            // read when there is no view model, and registers it in slot 1 again.
            androidx.lifecycle.LiveData<java.lang.Boolean> pausedFlag = settings != null ? settings.getPausedFlag() : pausedFlagLiveData;
            updateLiveDataRegistration(1, pausedFlag);

            boolean isPauseFlag = androidx.databinding.ViewDataBinding.safeUnbox(pausedFlag != null ? pausedFlag.getValue() : pausedFlagValue);
            if((dirtyFlags & 0x2000L) != 0) {
                if(isPauseFlag) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Example: no subscription and a paused flag of false give GONE, while a paused flag
            // of true gives VISIBLE.
            labelVisibility = isPauseFlag ? View.VISIBLE : View.GONE;
        }
        // the label is always shown with a subscription
        if ((dirtyFlags & 0x192L) == 0 || hasSubscription) {
            // When no subscription-related bit is set, this value is not applied, since the
            // visibility update below also requires mask 0x192.
            labelVisibility = View.VISIBLE;
        }

        if ((dirtyFlags & 0x182L) != 0) {
            // These seven views follow controlsEnabled, and they update only when the paused flag,
            // the view model or a full refresh is dirty.
            this.captionText.setEnabled(controlsEnabled);
            this.contentLayout.setEnabled(controlsEnabled);
            this.descriptionText.setEnabled(controlsEnabled);
            this.hintText.setEnabled(controlsEnabled);
            this.nameField.setEnabled(controlsEnabled);
            this.rowLayout.setEnabled(controlsEnabled);
            this.valueField.setEnabled(controlsEnabled);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, displayText);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, setupLabel);
        }
        if ((dirtyFlags & 0x192L) != 0) {
            // Example: no subscription and a paused flag of false hide the label; a later change
            // of the subscription to true sets 0x10, skips the 0x2000 branch, and the forced
            // VISIBLE shows the label again.
            this.labelText.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, headerDrawable);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, statusText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // A missing paused-state value leaves the switch unchecked, because it unboxes to
            // false.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, isPaused);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settings.getStatusText()
        flag 1 (0x2L): settings.getPausedFlag()
        flag 2 (0x4L): settings.getDisplayText()
        flag 3 (0x8L): settings.getCanSnooze()
        flag 4 (0x10L): settings.getHasSubscriptionLiveData()
        flag 5 (0x20L): settings.isPausedLiveData()
        flag 7 (0x80L): settings
        flag 8 (0x100L): null
    flag mapping end*/
}
