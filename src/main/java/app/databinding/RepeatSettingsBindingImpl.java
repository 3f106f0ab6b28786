/*
 * Binds a scheduled-pause settings screen: a name label, start and end time texts, a paused switch
 * and a remove button, plus two included gray-bar layouts. Three variables drive it: paused, a
 * Schedule and a label string. Each setter stores its value, sets its own dirty bit, notifies
 * listeners and requests a rebind. executeBindings then snapshots and clears the flags, computes
 * only the texts and checked state whose inputs changed, and writes them to the views. It finally
 * rebinds both included bars. The anchor view is stored but marks nothing dirty.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;

public class RepeatSettingsBindingImpl extends ScheduledPauseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots: root at 0, bound views at 1 to 6, the two bars at 7 and 8, and the
        // eight ids below at 9 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Both gray bars are inflated from the same layout inside the view in slot 2, and are
        // bound into slots 7 and 8.
        sIncludes.setIncludes(2, 
            new String[] {"layout_gray_bar_with_full_margin", "layout_gray_bar_with_full_margin"},
            new int[] {7, 8},
            new int[] {R.layout.layout_gray_bar_with_full_margin,
                R.layout.layout_gray_bar_with_full_margin});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_container, 9);
        // This id comes from the Material library's resources rather than the app's own R class.
        sViewsWithIds.put(com.google.android.material.R.id.header_title, 10);
        sViewsWithIds.put(R.id.header_description, 11);
        sViewsWithIds.put(R.id.start_scheduled_pause, 12);
        sViewsWithIds.put(R.id.end_scheduled_pause, 13);
        sViewsWithIds.put(R.id.calendar_day_selector, 14);
        sViewsWithIds.put(R.id.pm_settings_status_container, 15);
        sViewsWithIds.put(R.id.repeats_weekly_title, 16);
    }
    @Nullable
    public final GrayBarWithFullMarginBinding mboundView7;
    @Nullable
    public final GrayBarWithFullMarginBinding mboundView8;

    public RepeatSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public RepeatSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.CustomCalendarSelectorView) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[13]
            , (is.torratia.canary.ui.views.EditTextWithLabel) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Each bound view has its binding tag cleared once mapBindings has placed it in the array.
        this.nameLabel.setTag(null);
        this.mboundView7 = (GrayBarWithFullMarginBinding) bindings[7];
        // Marks this binding as the bar's container, so a rebind request from the bar is passed up
        // to this binding.
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (GrayBarWithFullMarginBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.removeButton.setTag(null);
        this.startDateText.setTag(null);
        this.endDateText.setTag(null);
        this.pauseOptions.setTag(null);
        this.pausedSwitch.setTag(null);
        this.pausedContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. It falls inside all three masks used by
                // executeBindings (0x11, 0x12 and 0x16), so every view is refreshed.
                mDirtyFlags = 0x10L;
        }
        // Both included bars are invalidated as well, so they rebind on the same pass.
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 20, 14 and 7 match those the setters pass to notifyPropertyChanged, and 48 reaches
        // setAnchorView. Any other id makes this return false.
        if (20 == variableId) {
            setPaused((boolean) variable);
        }
        else if (14 == variableId) {
            setSelectedDate((app.model2.Schedule) variable);
        }
        else if (7 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (48 == variableId) {
            setAnchorView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaused(boolean paused) {
        this.mPaused = paused;
        // Bit 0x1 tracks paused. executeBindings reads it through mask 0x11 to pick the remove
        // button text.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setSelectedDate(@Nullable app.model2.Schedule selectedDate) {
        this.mSelectedDate = selectedDate;
        // Bit 0x2 tracks the schedule and is part of masks 0x12 and 0x16.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        // Bit 0x4 tracks the label, which matters only through mask 0x16, for the two time texts.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setAnchorView(@Nullable android.view.View anchorView) {
        // Only stores the view. No dirty bit, notification or rebind follows, and executeBindings
        // does not read it.
        this.mAnchorView = anchorView;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean paused = mPaused;
        app.model2.Schedule selectedDate = mSelectedDate;
        java.lang.String Label = mLabel;
        boolean booleanSelectedDatePaused = false;
        java.lang.String stringSelectedDateLocalStartTimeJavaLangObjectNull = null;
        java.lang.String stringSelectedDateLabel = null;
        java.lang.String stringSelectedDateLocalEndTimeJavaLangObjectNull = null;
        boolean selectedDateNull = false;
        java.lang.String stringIsPausedLabelSaveDeleteJavaLangString = null;

        // Runs when paused changed or on a full rebind. The 0x400 or 0x200 bit records which text
        // branch was chosen.
        if ((dirtyFlags & 0x11L) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                dirtyFlags |= (paused) ? 0x400L : 0x200L;
            }
            // paused: "delete", otherwise "cancel"
            stringIsPausedLabelSaveDeleteJavaLangString = ((paused) ? (removeButton.getResources().getString(R.string.delete)) : (removeButton.getResources().getString(R.string.cancel)));
        }
        // Runs for a schedule change, a label change or a full rebind. Bits 0x40 and 0x100 mark
        // that both time texts fall back to the label, while 0x20 and 0x80 mark that they come
        // from the schedule.
        if ((dirtyFlags & 0x16L) != 0) {
            selectedDateNull = (selectedDate) == (null);
            if ((dirtyFlags & 0x16L) != 0) {
                if (selectedDateNull) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
            // The schedule's label and enabled state are read only when the schedule itself
            // changed or on a full rebind, not on a label change alone.
            if ((dirtyFlags & 0x12L) != 0) {
                java.lang.Boolean selectedDateEnabled = null;
                if (selectedDate != null) {
                    stringSelectedDateLabel = selectedDate.getLabel();
                    selectedDateEnabled = selectedDate.getEnabled();
                }
                // safeUnbox turns a null Boolean into false, so a null schedule or a null enabled
                // value leaves the switch unchecked.
                booleanSelectedDatePaused = ViewDataBinding.safeUnbox(selectedDateEnabled);
            }
        }
        // Example: a schedule is set and setLabel is then called alone. Flags are 0x4, the 0x16
        // block adds 0x20 and 0x80, and both times are reread from the schedule, while the name
        // label and switch are left untouched.
        if ((dirtyFlags & 0x20L) != 0) {
                if (selectedDate != null) {
                        stringSelectedDateLocalEndTimeJavaLangObjectNull = selectedDate.getLocalEndTime();
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                if (selectedDate != null) {
                        stringSelectedDateLocalStartTimeJavaLangObjectNull = selectedDate.getLocalStartTime();
                }
        }
        // Example: with no schedule, setLabel("x") sets 0x4, selectedDateNull is true, and both
        // the start and end texts become "x".
        if ((dirtyFlags & 0x16L) != 0) {
            // without a schedule both time labels show the plain label
            if (selectedDateNull) {
                stringSelectedDateLocalStartTimeJavaLangObjectNull = Label;
                stringSelectedDateLocalEndTimeJavaLangObjectNull = Label;
            }
        }
        // Views are written only under the same masks used above, so a view whose input did not
        // change is left alone.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.removeButton, stringIsPausedLabelSaveDeleteJavaLangString);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.nameLabel.setText(stringSelectedDateLabel);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pausedSwitch, booleanSelectedDatePaused);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateText, stringSelectedDateLocalStartTimeJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endDateText, stringSelectedDateLocalEndTimeJavaLangObjectNull);
        }
        // Included bars are rebound last, after this binding's own views.
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
