/*
 * Concrete binding for a permission screen whose root is a RelativeLayout, with an included
 * progress bar layout and an allow button. mapBindings fills a three-slot array: slot 0 is the
 * root, slot 1 the included progress bar binding and slot 2 the allow button. The layout has no
 * bindable variables, so a rebind only clears the dirty flag and forwards to the nested progress
 * bar binding. Invalidation, the pending check and the lifecycle owner are all passed on to that
 * nested binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;

public class AllowPermissionBinding extends AllowNotificationsBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // The capacity 3 matches the binding array size; setIncludes(0, …) says the root (index 0)
    // contains one layout_progress_bar include whose binding goes into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"layout_progress_bar"},
            new int[] {1},
            new int[] {R.layout.layout_progress_bar});
  }
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The allow_btn view is found by id and stored in slot 2, which the constructor passes to the
    // superclass as the button.
    sViewsWithIds.put(R.id.allow_btn, 2);
  }
  /**
   * -1 sets every bit, so the binding counts as dirty before invalidateAll runs.
   */
  public long mDirtyFlags = -1L;
  @Nullable
  public final LayoutProgressBarBinding progressBarLayout;
  // views
  @NonNull
    public final android.widget.RelativeLayout mboundView0;

  public AllowPermissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree under root, using sIncludes and sViewsWithIds to place each
    // view or nested binding into the three slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public AllowPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (is.torratia.canary.ui.views.ButtonPlus) bindings[2]
        );
    this.progressBarLayout = (app.databinding.LayoutProgressBarBinding) bindings[1];
    setContainedBinding(this.progressBarLayout);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root in slot 0, so the tag is no longer
    // mistaken for binding data.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag; any nonzero value means a rebind is pending.
        mDirtyFlags = 0x1L;
    }
    // Invalidates the nested progress bar too, so it also refreshes on the next pass.
    progressBarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested binding counts as pending here, even when this binding's own
    // flags are clear.
    if (progressBarLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables in this layout, so no value is stored, yet every id is reported as
    // set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included progress bar observes the same lifecycle.
    progressBarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The flags are cleared under the lock before the views are touched, so an invalidation that
      // arrives during the bind is not lost.
      mDirtyFlags = 0;
    }
    // The only bind work is running the nested progress bar's bindings.
    executeBindingsOn(progressBarLayout);
  }
}
