/*
 * Concrete binding for a layout made of a RelativeLayout container around a RecyclerView, with no
 * variables or expressions. The constructor maps the container to slot 0 and the list_view id to
 * slot 1, and passes the list to ManageDevicesBinding. The dirty-flag methods exist only to
 * satisfy the rebind cycle, and executeBindings just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.production_beta.R;

public class ListViewBinding extends ManageDevicesBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_view, 1);
    }
    @NonNull
    public final RelativeLayout listContainer;
    public ListViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 is the container root and 1 is list_view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public ListViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because no LiveData or observable is registered.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        );
    this.listContainer = (RelativeLayout) bindings[0];
    this.listContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 only keeps hasPendingBindings true until the next pass.
        mDirtyFlags = 0x1l;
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
    // Accepts no real variables, yet returns true for any id.
    boolean variableSet = true;
      return variableSet;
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
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
