/*
 * Binds a small layout with a top text view and a learn-more button under a root FrameLayout, and
 * passes both views to its SetupSafetrekIntroBinding base. mapBindings fills a three-slot array.
 * The constructor hands slot 2, the button, before slot 1, the text, because that is the base's
 * parameter order. There are no variables, so invalidateAll sets the single dirty flag and
 * executeBindings clears it.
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

public class OfflineTopTextBinding extends SetupSafetrekIntroBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_text, 1);
    sViewsWithIds.put(R.id.learn_more_btn, 2);
  }

  @NonNull
  public final FrameLayout mboundView0;

  public OfflineTopTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three is the root slot plus the two id slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public OfflineTopTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, since nothing in this layout is observed.
    super(bindingComponent, root, 0
        , (is.torratia.canary.ui.views.ButtonPlus) bindings[2]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A nonzero flag keeps hasPendingBindings true until a pass runs.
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
    // No variables are declared, so the value is ignored and true is returned for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing to bind, so a pass only resets the flag.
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
