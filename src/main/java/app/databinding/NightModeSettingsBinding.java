/*
 * Binds a settings layout that holds two copies of layout_gray_bar_with_full_margin plus 14
 * id-mapped views, and hands the outer views to its FragmentSettingsHomeModeBinding base.
 * mapBindings fills an 18-slot array: slot 0 is the root ScrollView, slots 2 and 3 are the two
 * included bindings, and slot 1 is the LinearLayout that holds them. Each lifecycle method first
 * handles this binding's own flag and then forwards to both includes, slot 2 before slot 3. As a
 * result, all three bindings are invalidated, executed and given a lifecycle owner together. No
 * variables are declared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class NightModeSettingsBinding extends FragmentSettingsHomeModeBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Both includes use the same layout under parent slot 1 and are told apart only by their
    // binding slots, 2 and 3.
    sIncludes.setIncludes(1,
        new String[] {"layout_gray_bar_with_full_margin", "layout_gray_bar_with_full_margin"},
        new int[] {2, 3},
        new int[] {R.layout.layout_gray_bar_with_full_margin, R.layout.layout_gray_bar_with_full_margin});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mode_icon, 4);
    sViewsWithIds.put(R.id.mode_dsc_text_view, 5);
    sViewsWithIds.put(R.id.night_mode_schedule_layout, 6);
    sViewsWithIds.put(R.id.night_mode_toggle_layout, 7);
    sViewsWithIds.put(R.id.night_mode_schedule_toggle, 8);
    sViewsWithIds.put(R.id.start_night_mode, 9);
    sViewsWithIds.put(R.id.night_mode_start_time, 10);
    sViewsWithIds.put(R.id.end_night_mode, 11);
    sViewsWithIds.put(R.id.night_mode_end_time, 12);
    sViewsWithIds.put(R.id.segmented_group, 13);
    sViewsWithIds.put(R.id.set_all_layout, 14);
    sViewsWithIds.put(R.id.set_each_layout, 15);
    sViewsWithIds.put(R.id.selected_level, 16);
    sViewsWithIds.put(R.id.notification_settings_layout, 17);
  }

  @NonNull
  public final ScrollView mboundView0;

  @Nullable
  public final GrayBarWithFullMarginBinding mboundView2;

  @Nullable
  public final GrayBarWithFullMarginBinding mboundView3;

  public NightModeSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eighteen covers slot 0, the container in slot 1, the includes in slots 2 and 3, and id slots
    // 4 to 17.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  public NightModeSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the base parameter order, not slot order; slot 16 is passed as a plain View.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[11]
        , (is.torratia.canary.ui.views.TextViewPlus) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.appcompat.widget.SwitchCompat) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[17]
        , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[13]
        , (android.view.View) bindings[16]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[9]
        );
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (GrayBarWithFullMarginBinding) bindings[2];
    // Registering each include as contained routes its rebind requests through this binding.
    setContainedBinding(this.mboundView2);
    this.mboundView3 = (GrayBarWithFullMarginBinding) bindings[3];
    setContainedBinding(this.mboundView3);
    // Clears the tag on scheduleRow after mapping, as is done for the root.
    this.scheduleRow.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Both includes are invalidated with the outer binding, so one full refresh reaches every
    // included view.
    mboundView2.invalidateAll();
    mboundView3.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either include counts as pending for the whole binding; the includes are
    // checked only when this binding's own flag is zero.
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    if (mboundView3.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // No variables are declared, so the value is ignored and true is returned for every id.
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the includes' pending bindings right after clearing this binding's flag, slot 2 first.
    ViewDataBinding.executeBindingsOn(mboundView2);
    ViewDataBinding.executeBindingsOn(mboundView3);
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both includes share the outer owner, so all three bindings observe under the same lifecycle.
    mboundView2.setLifecycleOwner(lifecycleOwner);
    mboundView3.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
