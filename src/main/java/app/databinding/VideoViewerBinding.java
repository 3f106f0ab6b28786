/*
 * Binds the views of one inflated frame layout, including a ViewPager and a ZoomTextureView, to
 * typed fields and tracks a pending rebind. mapBindings fills a 5-slot array, and all five slots,
 * root included, go to the superclass. No variables or watched fields exist, so executeBindings
 * only clears dirtyFlags.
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
import androidx.viewpager.widget.ViewPager;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ZoomTextureView;

public class VideoViewerBinding extends MenuBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.video_view_pager, 1);
        viewsWithIds.put(R.id.textureView_container, 2);
        viewsWithIds.put(R.id.textureView, 3);
        viewsWithIds.put(R.id.watermark, 4);
    }

    public VideoViewerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public VideoViewerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as the FrameLayout argument; the other slots follow the
        // superclass's order.
        super(bindingComponent, root, 0
                , (ZoomTextureView) bindings[3]
                , (RelativeLayout) bindings[2]
                , (FrameLayout) bindings[0]
                , (ViewPager) bindings[1]
                , (ImageView) bindings[4]
        );
        // Clears the tag on the inherited frame field, then setRootTag stores this binding on the
        // root view.
        this.frame.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only once construction is complete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Only the flag reset happens; no view is written.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
