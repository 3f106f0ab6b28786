/*
 * Maps a mode settings screen of 31 views: a NestedScrollView root plus 30 views found by id,
 * which are passed to the base class in its parameter order. No variable is kept and no expression
 * is evaluated. invalidateAll sets bit 0x1, the framework's pass calls executeBindings, and that
 * call only clears the bits. The binding's job is to build typed view references and tag the root
 * with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendesk.sdk.R;

import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class ModeSettingsBinding extends FragmentModeBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 takes R.id.content from the R class imported at the top, while every later id comes
    // from the app's own R class named in full. Each id must map to its own slot.
    sViewsWithIds.put(R.id.content, 1);
    // Slots 2 to 30 each get one view. The constructor's casts must match the view type at each
    // slot, or it throws ClassCastException.
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.mode_settings_btn, 2);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.close_button, 3);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.state_away_btn, 4);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.away_mode_icon_bkg, 5);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.away_mode_icon, 6);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.away_mode_badge, 7);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.armed_text_view, 8);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.armed_dsc_text_vew, 9);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.pm_container, 10);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.pm_text_view, 11);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.pm_dsc_text_view, 12);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.pm_toggle, 13);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.pm_divider, 14);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.state_home_btn, 15);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.home_mode_icon_bkg, 16);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.home_mode_icon, 17);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.home_text_view, 18);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.disarmed_dsc_text_vew, 19);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.state_night_btn, 20);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.night_mode_icon_bkg, 21);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.night_mode_icon, 22);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.night_text_view, 23);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.night_dsc_text_view, 24);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.state_privacy_btn, 25);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.privacy_mode_icon_bkg, 26);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.privacy_mode_icon, 27);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.privacy_text_view, 28);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.privacy_dsc_text_view, 29);
    sViewsWithIds.put(is.torratia.canary.production_beta.R.id.privacy_dsc_pm_text_view, 30);
  }

  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final NestedScrollView scrollView;

  public ModeSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 31 slots: the root at 0 and one for each entry of sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  public ModeSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example, slot 9
    // comes first and slot 1 is seventh.
    super(bindingComponent, root, 0
        , (TextViewPlus) bindings[9]
        , (TextViewPlus) bindings[8]
        , (AppCompatImageView) bindings[7]
        , (AppCompatImageView) bindings[6]
        , (CardView) bindings[5]
        , (AppCompatImageView) bindings[3]
        , (LinearLayout) bindings[1]
        , (TextViewPlus) bindings[19]
        , (AppCompatImageView) bindings[17]
        , (CardView) bindings[16]
        , (TextViewPlus) bindings[18]
        , (ButtonPlus) bindings[2]
        , (TextViewPlus) bindings[24]
        , (AppCompatImageView) bindings[22]
        , (CardView) bindings[21]
        , (TextViewPlus) bindings[23]
        , (ConstraintLayout) bindings[10]
        , (View) bindings[14]
        , (TextViewPlus) bindings[12]
        , (TextViewPlus) bindings[11]
        , (SwitchCompat) bindings[13]
        , (TextViewPlus) bindings[30]
        , (TextViewPlus) bindings[29]
        , (AppCompatImageView) bindings[27]
        , (CardView) bindings[26]
        , (TextViewPlus) bindings[28]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[15]
        , (ConstraintLayout) bindings[20]
        , (ConstraintLayout) bindings[25]
        );
    this.scrollView = (NestedScrollView) bindings[0];
    // The root's plain tag is cleared, then setRootTag records this binding on the root so
    // DataBindingUtil can find it from the view.
    this.scrollView.setTag(null);
    setRootTag(root);
    // Requested after all fields are set, so the first pass sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single bit, which executeBindings clears without touching any view.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock the writers use, so a value cleared by a pass on another thread
      // is seen here.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Stores nothing and reports success for every id.
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so there is never a field change to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the bits under the lock makes hasPendingBindings report false until invalidateAll
      // runs again.
      mDirtyFlags = 0;
    }
  }
}
