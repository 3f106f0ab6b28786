/*
 * Binds a placement-guide layout whose root contains an included header layout with its own child
 * binding. The four slots hold the root, the header binding, the guideline layout and the hero
 * image. The first three are passed to PlacementSuggestionsBinding, and the root stays here. This
 * class holds no variables of its own. Invalidation, pending checks, lifecycle owner and execution
 * are all forwarded to suggestionsView, so the parent and its include refresh together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;

public class PlacementGuideBinding extends PlacementSuggestionsBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Says that slot 0, the root, contains one include, layout_header, whose binding goes in slot
    // 1. mapBindings therefore creates a child binding there instead of storing a plain view.
    sIncludes.setIncludes(0, 
        new String[] {"layout_header"},
        new int[] {1},
        new int[] {is.torratia.canary.production_beta.R.layout.layout_header});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.placement_guideline_layout, 2);
    sViewsWithIds.put(R.id.hero_image, 3);
  }

  // views
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Bit 0x1 records a change reported by the header, and 0x2 records a full invalidation.
   */
  public long dirtyFlags = -1L;

  public PlacementGuideBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public PlacementGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (HeaderBinding) bindings[1]
        , (ImageView) bindings[3]
        , (LinearLayout) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    suggestionsView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A clean parent still reports pending work when the included binding has its own, so checking
    // this binding covers both.
    if (suggestionsView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    suggestionsView.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the header. When it reports fieldId 0, bit 0x1 is set and true is returned,
    // which makes the library request a rebind.
    switch (localFieldId) {
      case 0 :
        return onHeaderChanged((HeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onHeaderChanged(HeaderBinding Header, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Flags are cleared before the include runs. A change that arrives meanwhile therefore sets a
    // fresh bit and is not wiped.
    ViewDataBinding.executeBindingsOn(suggestionsView);
  }
}
