/*
 * Binds a settings layout for the ProMon service. Its bindable inputs are a ProMonViewModel and a
 * footer view, and twelve views are kept as final fields for direct use. Callers inflate or bind,
 * then pass the view model through setSettings and the footer through setFooterView, both of which
 * are abstract. Several fields are stored under names unlike their argument names, so a field's
 * name does not show which argument fills it.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;
import app.viewmodel.ProMonViewModel;

public abstract class ManageProMonSettingsBinding extends ViewDataBinding {
  /**
   * Bindable; because the field is public, a direct write skips setSettings.
   */
  @Bindable
  public ProMonViewModel mSettings;

  @Bindable
  public View mFooterView;

  @NonNull
  public final TextViewPlus headerText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditTextWithLabel valueField;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextViewPlus descriptionText;

  @NonNull
  public final EditTextWithLabel nameField;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextViewPlus labelText;

  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final TextViewPlus captionText;

  @NonNull
  public final TextViewPlus hintText;

  @NonNull
  public final SwitchCompat toggleSwitch;

  public ManageProMonSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus deviceSettingsHeader, ConstraintLayout proMonLayout,
      EditTextWithLabel proMonIcon, LinearLayout deviceAlertLayout, RelativeLayout rowDivider,
      View rowSeparator, TextViewPlus audibleAlertHintText, TextViewPlus audibleAlertLabel,
      EditTextWithLabel humidityChangeIcon, RelativeLayout audibleAlertLayout,
      TextViewPlus audibleAlertText, AppCompatImageView audibleAlertHintIcon,
      TextViewPlus motionZonesFooter, EditTextWithLabel audibleAlertIcon,
      TextViewPlus deviceSettingsFooter, ConstraintLayout motionZonesLayout, View motionZonesDivider,
      TextViewPlus motionZonesText, TextViewPlus motionZonesHintText, SwitchCompat motionZonesSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments map to fields as follows: deviceSettingsHeader to headerText, proMonLayout to
    // contentLayout, deviceAlertLayout to detailLayout and audibleAlertHintText to
    // descriptionText.
    this.headerText = deviceSettingsHeader;
    this.contentLayout = proMonLayout;
    // Field and argument names differ here: valueField holds the view passed as proMonIcon.
    this.valueField = proMonIcon;
    this.detailLayout = deviceAlertLayout;
    this.descriptionText = audibleAlertHintText;
    // nameField holds the view passed as humidityChangeIcon.
    this.nameField = humidityChangeIcon;
    // audibleAlertHintIcon fills iconView, and deviceSettingsFooter fills labelText, so labelText
    // holds the view passed as the settings footer.
    this.iconView = audibleAlertHintIcon;
    this.labelText = deviceSettingsFooter;
    // The last four fields all come from the motion zones arguments: the layout, the text, the
    // hint text and the switch.
    this.rowLayout = motionZonesLayout;
    this.captionText = motionZonesText;
    this.hintText = motionZonesHintText;
    this.toggleSwitch = motionZonesSwitch;
  }

  /**
   * Abstract; null is accepted, and getSettings returns mSettings as it stands, which is null
   * before any value is stored.
   */
  public abstract void setSettings(@Nullable ProMonViewModel settings);

  @Nullable
  public ProMonViewModel getSettings() {
    return mSettings;
  }

  public abstract void setFooterView(@Nullable View footerView);

  @Nullable
  public View getFooterView() {
    return mFooterView;
  }

  @NonNull
  public static ManageProMonSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves through the four-argument form with a null root, so the settings view is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ManageProMonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageProMonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends either here or in the two-argument form, and both name the same
    // layout, so changing the layout id means changing both.
    return ViewDataBinding.<ManageProMonSettingsBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.layout_manage_services_pro_mon_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ManageProMonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ManageProMonSettingsBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.layout_manage_services_pro_mon_settings, null, false, component);
  }

  public static ManageProMonSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageProMonSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from the same settings layout.
    return (ManageProMonSettingsBinding)bind(component, view, is.torratia.canary.production_beta.R.layout.layout_manage_services_pro_mon_settings);
  }
}
