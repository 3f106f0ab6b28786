/*
 * Binds a layout that has no variables: it only locates views and hands them to its
 * FragmentVideoPlaybackBinding base. The first constructor walks the root with mapBindings into a
 * 10-slot array. Slot 0 holds the root FrameLayout and slots 1 to 9 come from the id table, and
 * the second constructor casts those slots into the base class's view fields. The dirty-flag cycle
 * uses a single flag: invalidateAll sets it and requests a rebind, and executeBindings clears it,
 * with no expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class EventThumbnailBinding extends FragmentVideoPlaybackBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.offline_container, 1);
    sViewsWithIds.put(R.id.text_canary_status, 2);
    sViewsWithIds.put(R.id.event_device_thumbnail_container, 3);
    sViewsWithIds.put(R.id.event_device_thumbnail_cropped, 4);
    sViewsWithIds.put(R.id.event_device_thumbnail, 5);
    sViewsWithIds.put(R.id.play_btn, 6);
    sViewsWithIds.put(R.id.video_loading_overlay, 7);
    sViewsWithIds.put(R.id.flex_loading_progress_bar, 8);
    sViewsWithIds.put(R.id.flex_loading_text, 9);
  }

  @NonNull
  public final FrameLayout mboundView0;

  public EventThumbnailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public EventThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields because nothing here is observed; arguments follow the base constructor's
    // parameter order, not slot order, so slot 5 comes first.
    super(bindingComponent, root, 0
        , (is.torratia.canary.ui.views.ThumbnailImageView) bindings[5]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ProgressBar) bindings[8]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[9]
        , (android.widget.FrameLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
        , (android.widget.FrameLayout) bindings[7]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the tag mapBindings used to find the root; setRootTag then records this binding on
    // root so a later bind on the same view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts dirty so the first scheduled pass runs executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true; the field starts at all ones, so
        // work is pending even before this runs.
        mDirtyFlags = 0x1L;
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
    // No variables are declared here, so the value is ignored and true is returned for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // With no expressions to evaluate, a pass only clears the flag, after which
        // hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
