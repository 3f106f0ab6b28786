/*
 * Binds a map-settings layout that has no variables or observed data. It finds four views by id
 * plus the root and passes the four to GeofenceBinding. It keeps a single dirty bit: invalidateAll
 * sets it and asks for a rebind, hasPendingBindings reports it, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public class MapSettingsBinding extends GeofenceBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so numbering
   * starts at 1 and mapBindings is asked for 5 slots.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_layout, 1);
    sViewsWithIds.put(R.id.edit_position, 2);
    sViewsWithIds.put(R.id.edit_size, 3);
    sViewsWithIds.put(R.id.map_view, 4);
  }

  // views
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Starts as -1 with every bit set, and the constructor's invalidateAll narrows it to 0x1. Reads
   * and writes take the instance lock because a 64-bit long is not guaranteed to be written
   * atomically without it.
   */
  public long dirtyFlags = -1L;

  public MapSettingsBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public MapSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditTextWithLabel) bindings[2]
        , (EditTextWithLabel) bindings[3]
        , (MapView) bindings[4]
        , (LinearLayout) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clearing the root's tag drops the layout marker that mapBindings read. setRootTag then
    // attaches this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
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
      this.dirtyFlags = 0;
    }
  }
}
