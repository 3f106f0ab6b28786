/*
 * Binds a list row to a Recording entry, showing the entry's formatted start time, its
 * description, and a label that is visible only for disconnect entries. setEntry stores the entry,
 * sets a dirty bit and schedules a rebind. executeBindings later reads the entry and writes the
 * three text views. In mDirtyFlags, bit 0x1 marks a new entry and bit 0x2 marks a full
 * invalidation; both are set and reset under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.ui.views.TextViewPlus;

import app.recording.Recording;
import app.animation.DateUtils;

import java.util.Date;

public class DeviceStatusRowBinding extends ListRowEntrySimpleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots start at 4 because slot 0 is the root, and slots 1 to 3 are not in this table;
        // mapBindings fills them from tagged views. With the nine IDs here, that makes 13 slots.
        sViewsWithIds.put(R.id.main_layout, 4);
        sViewsWithIds.put(R.id.top_pad_terminator, 5);
        sViewsWithIds.put(R.id.bottom_pad_terminator, 6);
        sViewsWithIds.put(R.id.customer_circle_container, 7);
        sViewsWithIds.put(R.id.gray_circle, 8);
        sViewsWithIds.put(R.id.customer_initials, 9);
        sViewsWithIds.put(R.id.listrow_icon, 10);
        sViewsWithIds.put(R.id.safetrek_icon, 11);
        sViewsWithIds.put(R.id.safetrek_icon_backgraound, 12);
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final FrameLayout rootLayout;

    public DeviceStatusRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public DeviceStatusRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[6]
                , (FrameLayout) bindings[7]
                , (TextViewPlus) bindings[9]
                , (TextViewPlus) bindings[1]
                , (TextViewPlus) bindings[3]
                , (TextViewPlus) bindings[2]
                , (CircleView) bindings[8]
                , (RoundedImageView) bindings[10]
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[11]
                , (CircleView) bindings[12]
                , (View) bindings[5]
        );
        // These are the three text views that executeBindings writes; their binding tags are
        // cleared once they have been mapped.
        this.subtitleText.setTag(null);
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After construction the flags hold only 0x2, so the first pass writes the views even
            // if setEntry is never called.
            mDirtyFlags = 0x2L;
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
        // 13 is the binding id of the entry variable
        if (13 == variableId) {
            // A value of another type throws ClassCastException here, while null is accepted and
            // stored as the entry.
            setEntry((Recording) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntry(@Nullable Recording Entry) {
        this.mEntry = Entry;
        synchronized (this) {
            // OR-ing keeps any pending 0x2 bit, so a call right after construction leaves 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock. A setEntry that arrives while the
            // views are being written therefore sets a fresh bit and schedules another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Recording entry = this.mEntry;
        int labelVisibility = View.VISIBLE;
        String dateText = null;
        String title = null;

        if ((dirtyFlags & 0x3L) != 0) {
            String type = null;
            Date timestamp = null;
            // With a null entry, title, type and timestamp all stay null, so the detail text is
            // set to null and the label is hidden.
            if (entry != null) {
                title = entry.getDescription();
                type = entry.getEntryType();
                timestamp = entry.getStartTime();
            }
            boolean disconnected = false;
            if (type != null) {
                // Example: "Disconnect" or "DISCONNECT" matches and keeps the label VISIBLE, while
                // "connect" or a null type leaves disconnected false and the label GONE.
                disconnected = type.equalsIgnoreCase("disconnect");
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (disconnected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            dateText = DateUtils.formatDate(timestamp);
            // the label is only shown for disconnect entries
            if (!disconnected) {
                labelVisibility = View.GONE;
            }
        }

        // When neither bit 0x1 nor 0x2 is set, the pass changes no view.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, dateText);
            this.labelText.setVisibility(labelVisibility);
            TextViewBindingAdapter.setText(this.detailText, title);
        }
    }
}
