/*
 * Concrete binding for an entry list screen: a list, an empty-state view, a header with a month
 * calendar pager, and three record filter buttons. mapBindings resolves 20 slots: slot 0 is the
 * content root, slot 1 holds the layout_gray_bar include, slot 2 that include's binding, and slots
 * 3 to 19 hold the id-mapped views. The constructor passes 19 of these views to the superclass and
 * keeps the gray bar binding itself. Invalidation, the pending check, the lifecycle owner and bind
 * execution are all forwarded to that nested binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;

public class EntryListBinding extends EntryListBinding2 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // Capacity 20 is the full slot count; setIncludes(1, …) puts one layout_gray_bar include
    // inside the view at index 1, with its binding in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(1, 
            new String[] {"layout_gray_bar"},
            new int[] {2},
            new int[] {R.layout.layout_gray_bar});
  }
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id goes to a fixed slot from 3 to 19; the constructor casts by these numbers, so a
    // change here must be matched in the super call below.
    sViewsWithIds.put(R.id.entry_list_view, 3);
    sViewsWithIds.put(R.id.entry_empty_view, 4);
    sViewsWithIds.put(R.id.header_layout, 5);
    sViewsWithIds.put(R.id.empty_banner_text_view, 6);
    sViewsWithIds.put(R.id.empty_image_view, 7);
    sViewsWithIds.put(R.id.empty_text_view, 8);
    sViewsWithIds.put(R.id.black_overlay_view, 9);
    sViewsWithIds.put(R.id.calender_background, 10);
    sViewsWithIds.put(R.id.month_label, 11);
    sViewsWithIds.put(R.id.calender_view_pager, 12);
    sViewsWithIds.put(R.id.reset_date_touch_view, 13);
    sViewsWithIds.put(R.id.header_text_view, 14);
    sViewsWithIds.put(R.id.triangle_view, 15);
    sViewsWithIds.put(R.id.entry_list_toggle_view, 16);
    sViewsWithIds.put(R.id.all_entry_records_filter, 17);
    sViewsWithIds.put(R.id.armed_entry_records_filter, 18);
    sViewsWithIds.put(R.id.flagged_entry_records_filter, 19);
  }
  /**
   * All bits set, so the binding starts out dirty.
   */
  public long mDirtyFlags = -1L;
  @Nullable
  public final LayoutGrayBarBinding grayBarLayout;

  public EntryListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 must equal the highest slot index plus one (19 + 1), otherwise mapBindings would have no
    // room for the last filter button.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  public EntryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are cast by slot, not in slot order: for example slot 17
    // (all_entry_records_filter) is first and slot 19 (flagged_entry_records_filter) is
    // thirteenth, which matches the superclass parameter order.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[17]
        , (android.widget.ImageButton) bindings[18]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[10]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.viewpager.widget.ViewPager) bindings[12]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[8]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.ImageButton) bindings[19]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[5]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[14]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[11]
        , (android.widget.RelativeLayout) bindings[13]
        , (is.torratia.canary.ui.views.TriangleView) bindings[15]
        );
    // These two views were located by tags rather than ids, so their tags are cleared once the
    // superclass has stored them.
    this.contentLayout.setTag(null);
    this.headerLayout.setTag(null);
    this.grayBarLayout = (app.databinding.LayoutGrayBarBinding) bindings[2];
    // Nests the gray bar binding, so its rebinds run inside this binding's pass.
    setContainedBinding(this.grayBarLayout);
    setRootTag(root);
    // Sets the dirty flag, invalidates the gray bar and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Without this, the included gray bar would keep stale views after a full invalidation.
    grayBarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending gray bar bind keeps this binding reported as pending.
    if (grayBarLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout has no variables, so the value is ignored and true is returned for every id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the included gray bar the same lifecycle as this binding.
    grayBarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the nested binding's pending work right away, as part of this pass.
    executeBindingsOn(grayBarLayout);
  }
}
