/*
 * Concrete binding for a settings menu layout with promotional banners, which has no variables or
 * expressions. The constructor maps 18 slots: the root RelativeLayout at 0 and 17 views found by
 * id at 1 to 17. It passes those 17 to SettingsMenuBinding in that constructor's parameter order,
 * not in slot order. The dirty-flag methods only keep the library's rebind cycle going, and
 * executeBindings clears the flags and changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class ProBannerMenuBinding extends SettingsMenuBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Each id gets a fixed slot that the constructor below reads by number, so renumbering an id
    // means changing the matching cast there as well.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.parent_layout, 1);
    sViewsWithIds.put(R.id.notification_menu_layout, 2);
    sViewsWithIds.put(R.id.banner_background, 3);
    sViewsWithIds.put(R.id.alert_text_view, 4);
    sViewsWithIds.put(R.id.action_text_view, 5);
    sViewsWithIds.put(R.id.cta_pro_mon_banner_background, 6);
    sViewsWithIds.put(R.id.pro_title, 7);
    sViewsWithIds.put(R.id.pro_sub_title, 8);
    sViewsWithIds.put(R.id.new_tv, 9);
    sViewsWithIds.put(R.id.cta_pro_mon_action_text_view, 10);
    sViewsWithIds.put(R.id.cta_membership_banner_background, 11);
    sViewsWithIds.put(R.id.top_cta, 12);
    sViewsWithIds.put(R.id.top_cta_emph, 13);
    sViewsWithIds.put(R.id.bottom_cta, 14);
    sViewsWithIds.put(R.id.bottom_cta_emph, 15);
    sViewsWithIds.put(R.id.cta_action_text_view, 16);
    sViewsWithIds.put(R.id.menu_recycler_view, 17);
  }
  @NonNull
  public final RelativeLayout rootLayout;

  public ProBannerMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 slots: the root plus the 17 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  public ProBannerMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the superclass parameters. For example, slot 5 (action_text_view) comes
    // first and slot 1, the NestedScrollView from parent_layout, comes thirteenth. Two
    // TextViewPlus slots passed in the wrong positions would compile and run but bind the wrong
    // views.
    super(bindingComponent, root, 0
        , (TextViewPlus) bindings[5]
        , (TextViewPlus) bindings[4]
        , (RelativeLayout) bindings[3]
        , (TextViewPlus) bindings[14]
        , (TextViewPlus) bindings[15]
        , (TextViewPlus) bindings[16]
        , (RelativeLayout) bindings[11]
        , (TextViewPlus) bindings[10]
        , (RelativeLayout) bindings[6]
        , (RecyclerView) bindings[17]
        , (TextViewPlus) bindings[9]
        , (LinearLayout) bindings[2]
        , (NestedScrollView) bindings[1]
        , (TextViewPlus) bindings[8]
        , (TextViewPlus) bindings[7]
        , (TextViewPlus) bindings[12]
        , (TextViewPlus) bindings[13]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets bit 0x1 and requests a first pass, which only clears the flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // No variables exist, yet any id is reported as set.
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
