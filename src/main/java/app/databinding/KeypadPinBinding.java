/*
 * Binds a layout made of a keypad grid of digit buttons, a PIN area, a hold button and an alarm
 * section, and hands every view to its base class. mapBindings fills a 30-slot array: slot 0 is
 * the root FrameLayout and slots 1 to 29 come from the id table. The base constructor takes views
 * in its own parameter order, so the second constructor reorders slots while casting them; for
 * example, slot 29, cancel_alarm_btn, is the fourth view argument. No variables or expressions
 * exist, so the dirty-flag methods only set, read or clear one flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class KeypadPinBinding extends FragmentSafetrekPinBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.help_btn, 1);
    sViewsWithIds.put(R.id.header_layout, 2);
    sViewsWithIds.put(R.id.pin_top_layout, 3);
    sViewsWithIds.put(R.id.enter_pin_dsc, 4);
    sViewsWithIds.put(R.id.alarm_canceled_top_layout, 5);
    sViewsWithIds.put(R.id.hold_until_safe_layout, 6);
    sViewsWithIds.put(R.id.hold_until_safe_btn, 7);
    sViewsWithIds.put(R.id.hold_until_safe_image, 8);
    sViewsWithIds.put(R.id.hold_until_safe_text_view, 9);
    sViewsWithIds.put(R.id.pin_layout, 10);
    sViewsWithIds.put(R.id.test_pin_text_view, 11);
    sViewsWithIds.put(R.id.keypad_layout, 12);
    sViewsWithIds.put(R.id.one_btn, 13);
    sViewsWithIds.put(R.id.two_btn, 14);
    sViewsWithIds.put(R.id.three_btn, 15);
    sViewsWithIds.put(R.id.four_btn, 16);
    sViewsWithIds.put(R.id.five_btn, 17);
    sViewsWithIds.put(R.id.six_btn, 18);
    sViewsWithIds.put(R.id.seven_btn, 19);
    sViewsWithIds.put(R.id.eight_btn, 20);
    sViewsWithIds.put(R.id.nine_btn, 21);
    sViewsWithIds.put(R.id.countdown_timer, 22);
    sViewsWithIds.put(R.id.zero_btn, 23);
    sViewsWithIds.put(R.id.x_btn, 24);
    sViewsWithIds.put(R.id.alarm_layout, 25);
    sViewsWithIds.put(R.id.alarm_sounding_top_layout, 26);
    sViewsWithIds.put(R.id.safe_trek_pink_pulse, 27);
    sViewsWithIds.put(R.id.safe_track_small_icon, 28);
    sViewsWithIds.put(R.id.cancel_alarm_btn, 29);
  }

  @NonNull
  public final FrameLayout mboundView0;

  public KeypadPinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirty is one root slot plus 29 id slots, and it must exceed the highest slot number in the
    // table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }

  public KeypadPinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's class in the layout, or building the binding throws
    // ClassCastException; slot 24 is an AppCompatImageButton while the other keypad keys are
    // ButtonPlus.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
        , (android.widget.LinearLayout) bindings[26]
        , (is.torratia.canary.ui.views.ButtonPlus) bindings[29]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[22]
        , (is.torratia.canary.ui.views.ButtonPlus) bindings[20]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
        , (is.torratia.canary.ui.views.ButtonPlus) bindings[17]
        , (is.torratia.canary.ui.views.ButtonPlus) bindings[16]
        , (android.widget.FrameLayout) bindings[2]
        , (is.torratia.canary.ui.views.ButtonPlus) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[9]
        , (android.widget.GridLayout) bindings[12]
        , (is.torratia.canary.ui.views.ButtonPlus) bindings[21]
        , (is.torratia.canary.ui.views.ButtonPlus) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
        , (is.torratia.canary.ui.views.CircleView) bindings[27]
        , (is.torratia.canary.ui.views.ButtonPlus) bindings[19]
        , (is.torratia.canary.ui.views.ButtonPlus) bindings[18]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[11]
        , (is.torratia.canary.ui.views.ButtonPlus) bindings[15]
        , (is.torratia.canary.ui.views.ButtonPlus) bindings[14]
        , (androidx.appcompat.widget.AppCompatImageButton) bindings[24]
        , (is.torratia.canary.ui.views.ButtonPlus) bindings[23]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the tag used to locate the root; setRootTag then stores this binding on root for
    // later lookups.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starting dirty lets the first scheduled pass clear the flag through executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One nonzero flag is enough because no variable bits exist to track separately.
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
    // No variables are declared, so the value is ignored and true is returned for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // A pass has nothing to bind, so it only resets the flag under the same lock that
        // invalidateAll uses.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields registered, there is never a change to handle.
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
