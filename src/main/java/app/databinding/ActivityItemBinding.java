/*
 * Binds one list row to a RecordingViewModel and a position. The row's title and image come from
 * the device LiveData that the view model returns for that position. The timestamp and value texts
 * come from the view model's recording LiveData. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags and request a rebind; executeBindings later snapshots and clears those bits under
 * the lock and refreshes only the views whose inputs changed. Each LiveData source is registered
 * again whenever its half is refreshed, so the observers follow a new entry or position.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import is.torratia.canary.production_beta.R;

import app.animation.DateUtils;

@SuppressWarnings("unchecked")
public class ActivityItemBinding extends EntryNveRowBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two id-only views to slots 5 and 6 of the bindings array that mapBindings
        // fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_pad_terminator, 5);
        sViewsWithIds.put(R.id.bottom_pad_terminator, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root at 0, the four bound views at 1 to 4 and the two id-only
        // views at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots, which matches local field ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[6]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.eventTitleText.setTag(null);
        this.eventImageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.eventTimestampText.setTag(null);
        this.eventValueText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; this replaces the all-ones initial value of mDirtyFlags
        // with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 falls inside both masks used by executeBindings, 0x1d and 0x1a, so
                // every view is refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since it holds no included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 35 and 49 go to the typed setters; any other id returns false so the caller knows it
        // was not handled, and a value of the wrong type throws ClassCastException on the cast.
        if (35 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (49 == variableId) {
            setEntry((app.viewmodel2.RecordingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x4 lies only in mask 0x1d, so a new position refreshes the image and title but
            // not the two recording texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setEntry(@Nullable app.viewmodel2.RecordingViewModel Entry) {
        this.mEntry = Entry;
        synchronized(this) {
            // Bit 0x8 lies in both masks, because the entry supplies both the device LiveData and
            // the recording LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the device LiveData and 1 is the recording LiveData, in the order
        // executeBindings registers them; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((androidx.lifecycle.LiveData<app.device.Device>) object, fieldId);
            case 1 :
                return onDetailChanged((androidx.lifecycle.MutableLiveData<app.recording.Recording>) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(androidx.lifecycle.LiveData<app.device.Device> Item, int fieldId) {
        // Only fieldId 0, a change of the LiveData value, marks the row dirty; other ids return
        // false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailChanged(androidx.lifecycle.MutableLiveData<app.recording.Recording> Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Integer Position = null;
        int safeUnboxPosition = 0;
        app.viewmodel2.RecordingViewModel Entry = null;
        java.util.Date recordingRecordingStartTime = null;
        int itemFrontImageRes = 0;
        app.device.Device item = null;
        androidx.lifecycle.LiveData<app.device.Device> deviceLiveData = null;
        java.lang.String itemName = null;
        app.recording.Recording recording = null;
        java.lang.String recordingRecordingDescription = null;
        androidx.lifecycle.LiveData<app.recording.Recording> detailLiveData = null;
        java.lang.String startTimeText = null;

        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being set marks fresh bits and causes another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Position = this.mPosition;
        Entry = this.mEntry;


        // Mask 0x1d joins the device-value, position, entry and full-refresh bits; a null position
        // unboxes to 0.
        if((dirtyFlags & 0x1dL) != 0) {
            // read IntegerUnbox(position)
            safeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(Position);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            if((dirtyFlags & 0x1dL) != 0) {
                if (Entry != null) {
                    // read entry.getDevice(IntegerUnbox(position))
                    deviceLiveData = Entry.getDeviceForPosition(safeUnboxPosition);
                }
                // Points observer slot 0 at the current device LiveData, or at null when there is
                // no entry, so onItemChanged reacts to the right source.
                updateLiveDataRegistration(0, deviceLiveData);


                if (deviceLiveData != null) {
                    // read entry.getDevice(IntegerUnbox(position)).getValue()
                    item = deviceLiveData.getValue();
                }


                if (item != null) {
                    // read entry.getDevice(IntegerUnbox(position)).getValue().FrontImageRes
                    itemFrontImageRes = item.getFrontImageRes();
                    // read entry.getDevice(IntegerUnbox(position)).getValue().Name
                    itemName = item.name;
                }
            }
            // Example: a recording value change sets 0x2. Since 0x2 & 0x1a is nonzero and 0x2 &
            // 0x1d is zero, only this half runs, and only the timestamp and value texts are set
            // again.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (Entry != null) {
                    // read entry.getRecording()
                    detailLiveData = Entry.getEntry();
                }
                // Points observer slot 1 at the current recording LiveData, or at null without an
                // entry.
                updateLiveDataRegistration(1, detailLiveData);


                if (detailLiveData != null) {
                    // read entry.getRecording().getValue()
                    recording = detailLiveData.getValue();
                }


                if (recording != null) {
                    // read entry.getRecording().getValue().Description
                    recordingRecordingDescription = recording.getDescription();
                    // read entry.getRecording().getValue().StartTime
                    recordingRecordingStartTime = recording.getStartTime();
                }
                // read DateUtils.formatDate(entry.getRecording().getValue().StartTime)
                startTimeText = DateUtils.formatDate(recordingRecordingStartTime);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventTimestampText, startTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventValueText, recordingRecordingDescription);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // With no device value this sets resource 0 and a null title.
            this.eventImageView.setImageResource(itemFrontImageRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventTitleText, itemName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): detail
        flag 2 (0x4L): position
        flag 3 (0x8L): entry
        flag 4 (0x10L): null
    flag mapping end*/
}
