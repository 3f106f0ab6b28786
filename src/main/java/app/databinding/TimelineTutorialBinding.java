/*
 * Shows one page of a timeline tutorial overlay, chosen by an OverlayModel value. Setting the
 * model marks bit 0x1, invalidateAll marks bit 0x2, and executeBindings runs when either bit is
 * set. Each of the four page layouts is shown only when the model equals its constant, and a
 * shared bottom image is shown for two of the pages. mDirtyFlags is only read and written under
 * the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.animation.SettingsMode.OverlayModel;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class TimelineTutorialBinding extends TimelineOverlayBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 12 are found by view id; slots 0 to 5 are found by layout tag, for 13 slots
        // in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.second_device_arrow, 6);
        sViewsWithIds.put(R.id.timeline_tutorial_desc1, 7);
        sViewsWithIds.put(R.id.timeline_tutorial_arrow1, 8);
        sViewsWithIds.put(R.id.timeline_tutorial_arrow2, 9);
        sViewsWithIds.put(R.id.timeline_tutorial_desc2, 10);
        sViewsWithIds.put(R.id.timeline_tutorial_arrow3, 11);
        sViewsWithIds.put(R.id.timeline_tutorial_desc3, 12);
    }

    // views
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final RelativeLayout secondDeviceLayout, timelineLayout, timelineFilterLayout, entryMoreOptionsLayout;

    public long mDirtyFlags = -1L;

    public TimelineTutorialBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, sViewsWithIds));
    }

    public TimelineTutorialBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast must match the view type in the layout; slot 1, an ImageView, is passed to the
        // superclass along with the id-found arrows and descriptions.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[1], (TextViewPlus) bindings[7]
                , (TextViewPlus) bindings[10], (TextViewPlus) bindings[12], (ImageView) bindings[11]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The four page layouts are kept here so executeBindings can switch their visibility
        // directly.
        this.secondDeviceLayout = (RelativeLayout) bindings[2];
        this.secondDeviceLayout.setTag(null);
        this.timelineLayout = (RelativeLayout) bindings[3];
        this.timelineLayout.setTag(null);
        this.timelineFilterLayout = (RelativeLayout) bindings[4];
        this.timelineFilterLayout.setTag(null);
        this.entryMoreOptionsLayout = (RelativeLayout) bindings[5];
        this.entryMoreOptionsLayout.setTag(null);
        this.bottomImage.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass runs; with no model set, that pass hides all four pages
        // and the bottom image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is inside the 0x3 mask tested in executeBindings, so a full invalidation
            // re-evaluates every visibility.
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
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 47 is accepted; other ids return false. The cast throws if the value is not an
        // OverlayModel.
        if (47 == variableId) {
            setOverlayModel((OverlayModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOverlayModel(@Nullable final OverlayModel overlayModel) {
        this.overlayModel = overlayModel;
        synchronized (this) {
            // OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 47, that setVariable routes to this setter.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a model set during the updates below
            // triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        final OverlayModel overlayModel = this.overlayModel;

        if ((dirtyFlags & 0x3L) != 0) {
            {
                // Comparison by == against the enum constants; a null model matches none of them,
                // so every page becomes GONE.
                final int viewDerivedVal = overlayModel == OverlayModel.SECOND_DEVICE ? View.VISIBLE : View.GONE;
                this.secondDeviceLayout.setVisibility(viewDerivedVal);
            }
            {
                final int viewDerivedVal = overlayModel == OverlayModel.TIMELINE ? View.VISIBLE : View.GONE;
                this.timelineLayout.setVisibility(viewDerivedVal);
            }
            {
                // Example: with TIMELINE_FILTER, only timelineFilterLayout is VISIBLE, and the
                // bottom image below is GONE.
                final int viewDerivedVal = overlayModel == OverlayModel.TIMELINE_FILTER ? View.VISIBLE : View.GONE;
                this.timelineFilterLayout.setVisibility(viewDerivedVal);
            }
            {
                final int viewDerivedVal = overlayModel == OverlayModel.ENTRY_MORE_OPTIONS ? View.VISIBLE : View.GONE;
                this.entryMoreOptionsLayout.setVisibility(viewDerivedVal);
            }
            {
                // the bottom image is shown on both the second-device and the timeline page
                final int viewDerivedVal = overlayModel == OverlayModel.SECOND_DEVICE || overlayModel == OverlayModel.TIMELINE
                        ? View.VISIBLE : View.GONE;
                // Example: with TIMELINE, timelineLayout and the bottom image are visible; with
                // ENTRY_MORE_OPTIONS, the bottom image is GONE.
                this.bottomImage.setVisibility(viewDerivedVal);
            }
        }
    }
}
