/*
 * Maps a button-press setup screen of ten views, a FrameLayout root plus nine views found by id,
 * and gives the nine to the base class. There are no variables or expressions. executeBindings
 * only clears the dirty bits set by invalidateAll, so the binding's job is to hold typed view
 * references and tag the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.TextViewPlus;

public class SafeTrekBinding extends SetupSafetrekButtonPressBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Ids map to slots 1 to 9, and slot 0 is the root FrameLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_text_view, 1);
    sViewsWithIds.put(R.id.press_and_hold_text_view, 2);
    sViewsWithIds.put(R.id.safe_trek_pink_pulse, 3);
    sViewsWithIds.put(R.id.safe_track_small_icon, 4);
    sViewsWithIds.put(R.id.safe_track_btn, 5);
    sViewsWithIds.put(R.id.white_pulse, 6);
    sViewsWithIds.put(R.id.safe_trek_pulse, 7);
    sViewsWithIds.put(R.id.power_by_safe_trek_image_view, 8);
    sViewsWithIds.put(R.id.next_btn, 9);
  }

  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final FrameLayout rootLayout;

  public SafeTrekBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public SafeTrekBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the base constructor's parameters. For example, slot 9 is second and slot 3, a
    // CircleView, is seventh.
    super(bindingComponent, root, 0
        , (TextViewPlus) bindings[1]
        , (ButtonPlus) bindings[9]
        , (AppCompatImageView) bindings[8]
        , (TextViewPlus) bindings[2]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[4]
        , (CircleView) bindings[3]
        , (CircleView) bindings[7]
        , (FrameLayout) bindings[6]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requested after the fields are set, so the first pass runs against a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks one pending pass and does no view work itself.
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
    boolean variableSet = true;
    // Every id is reported as set, though nothing is kept.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // After this, hasPendingBindings returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
