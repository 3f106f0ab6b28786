/*
 * Concrete binding for the about screen's layout: it looks up thirteen views in one pass and
 * passes ten of them to the parent binding's constructor. It keeps the scroll root, the inner
 * linear layout and the binding of an included gray-bar layout for itself, and runs the dirty-flag
 * cycle that the binding library drives. The included binding is tied in at each step:
 * invalidating, pending checks, executing and lifecycle changes are all passed on to it. No
 * variables or observable fields are bound, so a rebind only clears flags and refreshes the
 * include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.CustomImageButton;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;

@SuppressWarnings("unchecked")
public class AppInfoBinding extends FragmentSettingsAboutCanaryBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Thirteen slots, matching the count given to mapBindings. Inside the view at slot 1, the
    // named layout is included, and its binding lands in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1, 
            new String[] {"layout_gray_bar_with_full_margin"},
            new int[] {2},
            new int[] {R.layout.layout_gray_bar_with_full_margin});
    sViewsWithIds = new SparseIntArray();
    // Each id sends a view to a slot in the bindings array. For example, the view with
    // R.id.twitter_button is stored at bindings[3] and later cast to CustomImageButton.
    sViewsWithIds.put(R.id.twitter_button, 3);
    sViewsWithIds.put(R.id.facebook_button, 4);
    sViewsWithIds.put(R.id.instagram_button, 5);
    sViewsWithIds.put(R.id.review_btn, 6);
    sViewsWithIds.put(R.id.app_version_label, 7);
    sViewsWithIds.put(R.id.website_btn, 8);
    sViewsWithIds.put(R.id.privacy_policy_btn, 9);
    sViewsWithIds.put(R.id.terms_and_conditions_btn, 10);
    sViewsWithIds.put(R.id.end_user_btn, 11);
    sViewsWithIds.put(R.id.compliance_btn, 12);
  }

  // views
  @NonNull
  public final ScrollView mboundView0;
  @NonNull
  public final LinearLayout mboundView1;
  @Nullable
  public final GrayBarWithFullMarginBinding mboundView2;

  public AppInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  public AppInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order: bindings[7] goes
    // first, bindings[12] second, and so on.
    super(bindingComponent, root, 0
        , (TextViewPlus) bindings[7]
        , (EditTextWithLabel) bindings[12]
        , (EditTextWithLabel) bindings[11]
        , (CustomImageButton) bindings[4]
        , (CustomImageButton) bindings[5]
        , (EditTextWithLabel) bindings[9]
        , (EditTextWithLabel) bindings[6]
        , (EditTextWithLabel) bindings[10]
        , (CustomImageButton) bindings[3]
        , (EditTextWithLabel) bindings[8]
        );
    this.mboundView0 = (ScrollView) bindings[0];
    // Clears the tag that mapBindings used to find this view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (GrayBarWithFullMarginBinding) bindings[2];
    setContainedBinding(this.mboundView2);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0; any nonzero value means a rebind is pending.
        mDirtyFlags = 0x1L;
    }
    mboundView2.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
      // A pending rebind in the included binding also counts as pending here.
      if (mboundView2.hasPendingBindings()) {
          return true;
      }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Returns true for every id and stores nothing.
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
    // The flags are cleared under the lock before the include runs. A change that arrives during
    // execution therefore sets them again instead of being lost.
    executeBindingsOn(mboundView2);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView2.setLifecycleOwner(lifecycleOwner);
  }
}
