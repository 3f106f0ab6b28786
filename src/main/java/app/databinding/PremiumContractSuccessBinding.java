/*
 * Binds a premium-contract success screen. Six views are found by id, along with the root
 * ConstraintLayout, and the six are passed to OtaMembershipBinding. No variable or observable is
 * bound, so the one dirty bit only records that a rebind was requested, and executeBindings just
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class PremiumContractSuccessBinding extends OtaMembershipBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 6 follow the order of these ids. The super call reorders them into the superclass
   * parameters: for example slot 6, continue_success_btn, becomes the first argument as a
   * ButtonPlus.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.header_text_view, 1);
    sViewsWithIds.put(R.id.premium_membership_contract_ic, 2);
    sViewsWithIds.put(R.id.success_icon, 3);
    sViewsWithIds.put(R.id.premium_service_active_tv, 4);
    sViewsWithIds.put(R.id.sent_confirmation_email_tv, 5);
    sViewsWithIds.put(R.id.continue_success_btn, 6);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public PremiumContractSuccessBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 covers root slot 0 plus six views. A smaller count would leave no slot 6 for
    // continue_success_btn.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public PremiumContractSuccessBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ButtonPlus) bindings[6]
        , (TextViewPlus) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (TextViewPlus) bindings[4]
        , (TextViewPlus) bindings[5]
        , (ImageView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs last, after every final field is assigned, so the first scheduled rebind sees a fully
    // built binding.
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
