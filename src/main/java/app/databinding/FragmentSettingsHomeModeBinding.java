/*
 * Declares the abstract binding for the fragment_settings_home_mode layout, holding fifteen final
 * view references and no bindable variables. Static factories either inflate the layout or wrap an
 * existing view. The overloads without a component argument fill in DataBindingUtil's default
 * component and forward to deprecated Object-typed versions. Those versions call ViewDataBinding
 * with the layout resource and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class FragmentSettingsHomeModeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout settingsLayout;

  @NonNull
  public final TextViewPlus modeTitle;

  @NonNull
  public final AppCompatImageView modeIcon;

  @NonNull
  public final AppCompatTextView modeSubtitle;

  @NonNull
  public final LinearLayout homeRow;

  /**
   * No checked state or listener is bound in this class, so callers set them on modeSwitch
   * directly.
   */
  @NonNull
  public final SwitchCompat modeSwitch;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final LinearLayout scheduleRow;

  @NonNull
  public final RelativeLayout geofenceLayout;

  @NonNull
  public final LinearLayout autoRow;

  /**
   * Comes from the androidx percentlayout library rather than a plain RelativeLayout, so
   * percentage layout attributes in the layout apply to its children.
   */
  @NonNull
  public final PercentRelativeLayout percentLayout;

  /**
   * Typed as a plain View because only generic View calls are needed on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final LinearLayout secondaryRow;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * Each of the fifteen view arguments is stored in the field of the same name. Order is
   * positional and several arguments share a type, so the subclass's super call must keep this
   * exact order.
   */
  public FragmentSettingsHomeModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout settingsLayout, TextViewPlus modeTitle,
      AppCompatImageView modeIcon, AppCompatTextView modeSubtitle, LinearLayout homeRow,
      SwitchCompat modeSwitch, AppCompatTextView statusText, LinearLayout scheduleRow,
      RelativeLayout geofenceLayout, LinearLayout autoRow, PercentRelativeLayout percentLayout,
      View divider, LinearLayout footerRow, LinearLayout secondaryRow,
      RelativeLayout bottomLayout) {
    // ViewDataBinding receives the component and local field count before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsLayout = settingsLayout;
    this.modeTitle = modeTitle;
    this.modeIcon = modeIcon;
    this.modeSubtitle = modeSubtitle;
    this.homeRow = homeRow;
    this.modeSwitch = modeSwitch;
    this.statusText = statusText;
    this.scheduleRow = scheduleRow;
    this.geofenceLayout = geofenceLayout;
    this.autoRow = autoRow;
    this.percentLayout = percentLayout;
    this.divider = divider;
    this.footerRow = footerRow;
    this.secondaryRow = secondaryRow;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Inflates without a parent, using the default DataBindingComponent.
   */
  @NonNull
  public static FragmentSettingsHomeModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsHomeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent until the caller
    // adds it.
    return (FragmentSettingsHomeModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_home_mode, null, false, component);
  }

  @NonNull
  public static FragmentSettingsHomeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets its layout params apply to the inflated view; attachToRoot decides whether
    // the view is also added to root now.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsHomeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is valid because this layout id is the one bound to this class.
    return (FragmentSettingsHomeModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_home_mode, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view of this layout with the default component instead of inflating
   * a new one.
   */
  public static FragmentSettingsHomeModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSettingsHomeModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding registered for this layout id and attaches it to
    // the view; the result is cast to this type.
    return (FragmentSettingsHomeModeBinding)bind(component, view, R.layout.fragment_settings_home_mode);
  }
}
