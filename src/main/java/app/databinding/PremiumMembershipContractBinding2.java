/*
 * Concrete binding for the premium service upsell layout: it looks up nine views in one pass,
 * passes eight of them to the parent binding's constructor and keeps the root constraint layout.
 * The layout has no includes, and nothing here binds variables or fields. The dirty-flag cycle
 * therefore only records that a rebind was requested and clears the flag when the rebind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

@SuppressWarnings("unchecked")
public class PremiumMembershipContractBinding2 extends FragmentPremiumServiceUpsellOtaBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 1 to 8; slot 0 is left for the tagged root, which gives the bindings array
    // nine entries.
    sViewsWithIds.put(R.id.root_view, 1);
    sViewsWithIds.put(R.id.header_text_view, 2);
    sViewsWithIds.put(R.id.premium_membership_contract_ic, 3);
    sViewsWithIds.put(R.id.linearLayout, 4);
    sViewsWithIds.put(R.id.personal_safety, 5);
    sViewsWithIds.put(R.id.two_yr_warranty, 6);
    sViewsWithIds.put(R.id.next_btn, 7);
    sViewsWithIds.put(R.id.enter_premium_service_btn, 8);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public PremiumMembershipContractBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public PremiumMembershipContractBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Parent argument order differs from slot order: bindings[8] goes first, then bindings[2],
    // bindings[4] and so on.
    super(bindingComponent, root, 0
        , (TextViewPlus) bindings[8]
        , (TextViewPlus) bindings[2]
        , (LinearLayout) bindings[4]
        , (ButtonPlus) bindings[7]
        , (LinearLayout) bindings[5]
        , (AppCompatImageView) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (LinearLayout) bindings[6]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used to locate the root.
    this.mboundView0.setTag(null);
    // Tags the root with this binding, so a later bind on the same view returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value means a rebind is pending; 1 is enough because nothing else is
        // tracked.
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
        // There is nothing to apply, so clearing the flag under the lock is the whole rebind.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
