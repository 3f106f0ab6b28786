/*
 * Binds a layout that embeds one included layout_gray_bar, and exposes three variables to its
 * FragmentPremiumLearnMoreBinding base. Variables arrive through setVariable, which routes them by
 * numeric id to setters that only store the value. The included binding is nested: invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each forward to it after handling this
 * binding's own flag, so the outer and inner bindings refresh together. Slot 0 is the root
 * ConstraintLayout, slot 1 the include, and slots 2 to 11 the views in the id table.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

import app.location.Location2;
import app.subscription.DeviceSubscription;

public class GrayBarLayoutBinding extends FragmentPremiumLearnMoreBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The include sits under slot 0, the root, and its binding goes to slot 1; the string is the
    // included layout's name, which mapping uses to match it.
    sIncludes.setIncludes(0, new String[] {"layout_gray_bar"}, new int[] {1},
        new int[] {R.layout.layout_gray_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.location_name, 3);
    sViewsWithIds.put(R.id.premium_service_tv, 4);
    sViewsWithIds.put(R.id.active_tv, 5);
    sViewsWithIds.put(R.id.view_pager, 6);
    sViewsWithIds.put(R.id.add_member_button, 7);
    sViewsWithIds.put(R.id.bottom_arrow, 8);
    sViewsWithIds.put(R.id.back_to_top_layout, 9);
    sViewsWithIds.put(R.id.back_to_top_text, 10);
    sViewsWithIds.put(R.id.bottom_arrow_up, 11);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  @Nullable
  public final LayoutGrayBarBinding mboundView1;

  public GrayBarLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve matches the size of sIncludes, so the include slot 1 and id slots up to 11 all fit in
    // the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public GrayBarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[5]
        , (android.widget.Button) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[2]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
        , (androidx.viewpager2.widget.ViewPager2) bindings[6]
        );
    // setContainedBinding registers the include as a child, so rebind requests from the include
    // are routed through this binding.
    this.mboundView1 = (LayoutGrayBarBinding) bindings[1];
    setContainedBinding(this.mboundView1);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets a nonzero flag, so hasPendingBindings reports work until executeBindings clears it.
        mDirtyFlags = 0x8L;
    }
    // The include is invalidated as well, so a full refresh also reaches its views.
    mboundView1.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the include counts as pending for the whole binding, even when this
    // binding's own flag is zero.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than these three returns false, so a caller can tell that the variable is not
    // declared by this layout.
    if (43 == variableId) {
      setViewState((DeviceSubscription) variable);
    }
    else if (48 == variableId) {
      setAnchorView((android.view.View) variable);
    }
    else if (29 == variableId) {
      setDevice((Location2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAnchorView(@Nullable android.view.View ANCHORVIEW) {
    // Each setter only stores its value and neither sets a dirty bit nor requests a rebind, so
    // changing a variable alone schedules no pass.
    this.mAnchorView = ANCHORVIEW;
  }
  @Override
  public void setViewState(@Nullable DeviceSubscription VIEWSTATE) {
    this.mViewState = VIEWSTATE;
  }
  @Override
  public void setDevice(@Nullable Location2 DEVICE) {
    this.mDevice = DEVICE;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
    // Runs the include's pending bindings right after clearing this binding's flag, keeping both
    // in step within one pass.
    ViewDataBinding.executeBindingsOn(mboundView1);
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include gets the same owner, so both bindings observe under one lifecycle.
    mboundView1.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
