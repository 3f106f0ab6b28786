/*
 * Holds the views of a live video screen: video frame and pager, a zoomable texture view,
 * overlays, and talk, emergency and siren controls. It binds no data, so the binding methods only
 * maintain the dirty flag. Views are mapped once into 25 slots and passed to the superclass, and
 * only the root is kept as a field here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ProgressWheel;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;
import is.torratia.canary.ui.views.WatchLiveTalkButtonView;
import is.torratia.canary.ui.views.ZoomTextureView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class LiveViewBinding extends WatchLiveBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 24 are located by view id, and slot 0 is the root, which gives the 25 slots
        // used by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_frame, 1);
        sViewsWithIds.put(R.id.video_view_pager, 2);
        sViewsWithIds.put(R.id.textureView_container, 3);
        sViewsWithIds.put(R.id.texture_view, 4);
        sViewsWithIds.put(R.id.watermark, 5);
        sViewsWithIds.put(R.id.top_frame, 6);
        sViewsWithIds.put(R.id.device_name, 7);
        sViewsWithIds.put(R.id.pager_indicator_frame, 8);
        sViewsWithIds.put(R.id.watch_live_indicator, 9);
        sViewsWithIds.put(R.id.membership_top_overlay, 10);
        sViewsWithIds.put(R.id.talk_membership_copy, 11);
        // This id comes from the Material components library's R class rather than the app's, so
        // the view must use that library id in the layout.
        sViewsWithIds.put(com.google.android.material.R.id.triangle, 12);
        sViewsWithIds.put(R.id.someone_else_speaking_text_view, 13);
        sViewsWithIds.put(R.id.bottom_btns_layout, 14);
        sViewsWithIds.put(R.id.talk_layout, 15);
        sViewsWithIds.put(R.id.emergency_call_layout, 16);
        sViewsWithIds.put(R.id.escalate_alert_btn, 17);
        sViewsWithIds.put(R.id.emergency_call_btn, 18);
        sViewsWithIds.put(R.id.emergency_label, 19);
        sViewsWithIds.put(R.id.siren_layout, 20);
        sViewsWithIds.put(R.id.siren_btn, 21);
        sViewsWithIds.put(R.id.siren_click_able, 22);
        sViewsWithIds.put(R.id.siren_countdown_progress_wheel, 23);
        sViewsWithIds.put(R.id.siren_label, 24);
    }

    // views
    @NonNull
    public final RelativeLayout rootView;

    public long mDirtyFlags = -1L;

    public LiveViewBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includes, sViewsWithIds));
    }

    public LiveViewBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast must match the view type in the layout or construction fails with a
        // ClassCastException; arguments follow the superclass parameter order, so slot numbers are
        // not sequential here.
        super(bindingComponent, root, 0, (LinearLayout) bindings[14], (AppCompatTextView) bindings[7]
                , (AppCompatImageView) bindings[18], (LinearLayout) bindings[16], (TextViewPlus) bindings[19]
                , (FrameLayout) bindings[17], (LinearLayout) bindings[10], (FrameLayout) bindings[8], (FrameLayout) bindings[21]
                , (AppCompatImageView) bindings[22], (ProgressWheel) bindings[23], (TextViewPlus) bindings[24], (LinearLayout) bindings[20]
                , (TextViewPlus) bindings[13], (WatchLiveTalkButtonView) bindings[15], (TextViewPlus) bindings[11]
                , (ZoomTextureView) bindings[4], (ConstraintLayout) bindings[3], (RelativeLayout) bindings[6], (TriangleView) bindings[12]
                , (FrameLayout) bindings[1], (ViewPager) bindings[2], (ScrollingPagerIndicator) bindings[9], (ImageView) bindings[5]);
        this.rootView = (RelativeLayout) bindings[0];
        // Only the root was found by tag, so only its tag needs clearing.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first pass runs; with nothing bound, that pass just clears
        // it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Every variable id is reported as accepted even though nothing is stored, since the
        // layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // A pass has no views to update and no children to run, so clearing the flag is all that
        // makes hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
