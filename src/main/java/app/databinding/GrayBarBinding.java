/*
 * Concrete binding whose only content is an included layout_gray_bar layout. It holds no bindable
 * variables of its own and forwards invalidation, pending-binding checks, the lifecycle owner and
 * binding execution to the nested binding. The constructor maps the views, registers the nested
 * binding as contained, then calls invalidateAll so the first frame runs executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;

public class GrayBarBinding extends RecordingRangeBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  public static final SparseIntArray viewIdsByTag;

  static {
    // Two binding slots: slot 0 holds the root LinearLayout, and its include of layout_gray_bar
    // fills slot 1 of the array that mapBindings returns.
    includedLayouts = new ViewDataBinding.IncludedLayouts(2);
    includedLayouts.setIncludes(0, new String[] {"layout_gray_bar"}, new int[] {1}, new int[] {R.layout.layout_gray_bar});
    viewIdsByTag = null;
  }

  @Nullable
  public final LayoutGrayBarBinding grayBarBinding;
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * -1 sets every bit, so the binding counts as pending even before invalidateAll runs.
   */
  public long mDirtyFlags = -1;

  public GrayBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIdsByTag));
  }

  public GrayBarBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.grayBarBinding = (LayoutGrayBarBinding) bindings[1];
    // Registers the nested binding as contained, so a rebind it requests is routed through this
    // outer binding.
    setContainedBinding(this.grayBarBinding);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    grayBarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Pending when either this binding's own flag or the nested binding still has work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (grayBarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    grayBarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(grayBarBinding);
  }
}
