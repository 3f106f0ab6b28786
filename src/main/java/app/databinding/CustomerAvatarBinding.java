/*
 * Concrete binding for an avatar layout: a FrameLayout root holding a circle, an initials text and
 * an image layout. It has no includes and no bindable variables, so its bind step only resets the
 * dirty flag; the caller sets what the three views show. mapBindings fills four slots, root first.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class CustomerAvatarBinding extends AvatarLayoutBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Ids map to slots 1 to 3; the constructor hands them to the superclass in reverse order
    // (image layout in 3, initials in 2, circle in 1).
    sViewsWithIds.put(R.id.gray_circle, 1);
    sViewsWithIds.put(R.id.customer_initials, 2);
    sViewsWithIds.put(R.id.avatar_image_layout, 3);
  }
  /**
   * -1 marks every bit dirty until invalidateAll narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final android.widget.FrameLayout mboundView0;

  public CustomerAvatarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the slot count: the root plus the three id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public CustomerAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (is.torratia.canary.ui.views.RoundedImageView) bindings[3]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
        , (is.torratia.canary.ui.views.CircleView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag mapBindings used to find the root, after the root reference has been stored.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flags under the same lock that invalidateAll and executeBindings use to write
      // them.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, since the layout declares no variables; true is returned for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (count 0), so no field change ever requires a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags is the whole bind, since no view takes a value from an expression.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
