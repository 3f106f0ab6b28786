/*
 * Concrete binding for a layout that switches between an editable name label and a read-only
 * description, with an included gray bar layout bound as a nested binding. setEditable stores the
 * value, sets bit 0x1 and requests a rebind; executeBindings then sets the two visibilities and
 * runs the nested binding. This binding forwards invalidation, pending checks, the lifecycle owner
 * and execution to mboundView4, so the two bindings stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class NextStepBinding extends DeviceNamingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all. The gray bar layout included inside the view at slot 1 is bound into
        // slot 4 as its own binding, and slots 5 and 6 are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
            new String[]{"layout_gray_bar_with_full_margin"},
            new int[]{4},
            new int[]{R.layout.layout_gray_bar_with_full_margin});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_view, 5);
        sViewsWithIds.put(R.id.next_btn, 6);
    }
    @Nullable
    public final GrayBarWithFullMarginBinding mboundView4;
    @NonNull
    public final RelativeLayout rootLayout6;

    public NextStepBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public NextStepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (TextViewPlus) bindings[2]
        , (TextViewPlus) bindings[3]
        , (ListView) bindings[5]
        , (ButtonPlus) bindings[6]
        );
    // rootLayout is the slot 1 container held by the superclass, distinct from rootLayout6, the
    // layout root at slot 0.
    this.rootLayout.setTag(null);
    this.nameLabel.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout6 = (RelativeLayout) bindings[0];
    this.rootLayout6.setTag(null);
    this.mboundView4 = (GrayBarWithFullMarginBinding) bindings[4];
        // Registers the included binding as a child so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.mboundView4);
        setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidate bit. Mask 0x3 covers it together with the editable bit 0x1.
        mDirtyFlags = 0x2l;
    }
    // Invalidating the included binding too means a full refresh also reaches the gray bar's
    // views.
    mboundView4.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here, so callers wait for both.
    if (mboundView4.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (26 == variableId) {
          // variable must be a non-null Boolean. Null fails on unboxing and any other type fails
          // the cast.
          setEditable((boolean) variable);
      }
      else {
        variableSet = false;
      }
          return variableSet;
      }

  @Override
  public void setEditable(boolean Editable) {
    this.mEditable = Editable;
    synchronized(this) {
        mDirtyFlags |= 0x1l;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes LiveData with the same owner.
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Read after the lock is released, so the value used is whatever setEditable last stored.
    boolean editable = this.mEditable;
    int editableViewVISIBLEViewGONE = 0;
    int editableViewGONEViewVISIBLE = 0;

    // For example, editable false leaves nameLabel GONE and descriptionText VISIBLE, and a full
    // invalidate with editable never set applies the false case.
    if ((dirtyFlags & 0x3L) != 0) {
        if ((dirtyFlags & 0x3L) != 0) {
            if (editable) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
            }
        }

            // label shown only while editable, description only while not
            editableViewVISIBLEViewGONE = ((editable) ? (View.VISIBLE) : (View.GONE));
            editableViewGONEViewVISIBLE = ((editable) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.nameLabel.setVisibility(editableViewVISIBLEViewGONE);
        this.descriptionText.setVisibility(editableViewGONEViewVISIBLE);
    }
    // Runs the included binding's pending bindings after this one's, on every pass, even when no
    // bit of this binding was set.
    executeBindingsOn(mboundView4);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
