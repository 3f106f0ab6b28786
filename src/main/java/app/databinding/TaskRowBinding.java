/*
 * Binds one schedule row made of edit and delete containers with images, background and foreground
 * rows, and four text views filled from a Schedule variable. setRecurrence stores the schedule,
 * sets dirty bit 0x1, notifies id 14 and queues a rebind, while invalidateAll sets 0x8.
 * setEditView and setTaskHandler only store their values and request no rebind. executeBindings
 * copies and clears the flags. When bit 0x1 or 0x8 is set, it reads the schedule's day names,
 * label, subtitle and local start and end times. It then writes the day names, a joined time
 * range, the label and a repeat caption into the text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class TaskRowBinding extends FilterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * Bit 0x1 is the recurrence and 0x8 is a full refresh; 0x10 and 0x20 are only set on a local
     * copy during executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        // No includes: slots 1 to 4 are tagged text views, slots 5 to 11 come from the id table,
        // and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rowBG, 5);
        sViewsWithIds.put(R.id.edit_task, 6);
        sViewsWithIds.put(R.id.img_edit, 7);
        sViewsWithIds.put(R.id.delete_task, 8);
        sViewsWithIds.put(R.id.img_delete, 9);
        sViewsWithIds.put(R.id.rowFG, 10);
        sViewsWithIds.put(R.id.main_layout, 11);
    }

    public TaskRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public TaskRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.dayNamesText.setTag(null);
        this.timeRangeText.setTag(null);
        this.labelText.setTag(null);
        // The root has no base class field, so it is kept here and its tag is cleared along with
        // the others.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.repeatText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 makes the next pass recompute every text that depends on the
                // recurrence.
                mDirtyFlags = 0x8L;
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
        // Ids 14, 48 and 49 go to the three setters; any other id returns false to report that it
        // was not taken.
        if (14 == variableId) {
            setRecurrence((app.model2.Schedule) variable);
        }
        else if (48 == variableId) {
            setEditView((android.view.View) variable);
        }
        else if (49 == variableId) {
            setTaskHandler((app.viewmodel.ProMonPauseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecurrence(@Nullable app.model2.Schedule recurrence) {
        // This is the only setter that marks the binding dirty, because the edit view and task
        // handler feed no bound text.
        this.recurrence = recurrence;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setEditView(@Nullable android.view.View editView) {
        // Only stored for the base class and other code; no dirty bit is set and no rebind is
        // requested.
        this.editView = editView;
    }

    @Override
    public void setTaskHandler(@Nullable app.viewmodel.ProMonPauseViewModel taskHandler) {
        this.taskHandler = taskHandler;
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
            // Flags are taken and cleared under the lock, so changes made during binding queue
            // another pass.
            mDirtyFlags = 0;
        }
        boolean recurrenceRepeatIsValueNull = false;
        app.model2.Schedule recurrence = this.recurrence;
        java.lang.String recurrenceLabel = null;
        java.lang.String recurrenceRepeat = null;
        java.lang.String recurrenceLocalStartTime = null;
        java.lang.String recurrenceDayNames = null;
        java.lang.String recurrenceLocalEndTime = null;
        java.lang.String timeRange = null;
        java.lang.String repeatLabel = null;

        // Mask 0x9 means the recurrence changed or a full refresh is pending, and either case
        // recomputes all four texts.
        if ((dirtyFlags & 0x9L) != 0) {

                    // With a null recurrence, all five strings stay null.
                    if (recurrence != null) {
                        recurrenceDayNames = recurrence.getDayNames();
                        recurrenceLabel = recurrence.getLabel();
                        recurrenceLocalEndTime = recurrence.getLocalEndTime();
                        recurrenceRepeat = recurrence.getSubtitle();
                        recurrenceLocalStartTime = recurrence.getLocalStartTime();
                    }

                    // Whether the subtitle is null picks the repeat caption and records branch bit
                    // 0x20 or 0x10.
                    recurrenceRepeatIsValueNull = (recurrenceRepeat) == (null);
            if((dirtyFlags & 0x9L) != 0) {
                if(recurrenceRepeatIsValueNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // A null subtitle selects the repeats_every string; otherwise occurs_once is used.
                repeatLabel = ((recurrenceRepeatIsValueNull) ? (repeatText.getResources().getString(R.string.repeats_every)) : (repeatText.getResources().getString(R.string.occurs_once)));
                // shown as "<start> - <end>"
                timeRange = (recurrenceLocalStartTime) + (" ") + ("-") + (" ") + (recurrenceLocalEndTime);
        }
        // All four views are written together under the same mask. For example, start 09:00 and
        // end 10:30 give 09:00 - 10:30, and with a null recurrence, Java string concatenation
        // yields null - null.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayNamesText, recurrenceDayNames);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeRangeText, timeRange);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, recurrenceLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.repeatText, repeatLabel);
        }
    }
}
