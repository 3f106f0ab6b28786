/*
 * Gives typed access to the views of the listview_device_mode_settings layout: two
 * PercentRelativeLayout holders, four TextViewPlus views for a mode's name, description, status
 * and action, a FrameLayout container and two footer texts. Construction passes the component, the
 * root and the local field count to ViewDataBinding, then stores each view. Inflate and bind are
 * the two entry points. Each short overload fills in DataBindingUtil's default component before it
 * reaches the layout-specific call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class DeviceModeSettingsListBinding extends ViewDataBinding {

  /**
   * rootLayout and itemLayout share a type, so only the constructor's argument order decides which
   * view lands in which field.
   */
  @NonNull
  public final PercentRelativeLayout rootLayout;

  @NonNull
  public final TextViewPlus modeName;

  @NonNull
  public final TextViewPlus modeDescription;

  @NonNull
  public final TextViewPlus modeStatus;

  @NonNull
  public final TextViewPlus modeAction;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PercentRelativeLayout itemLayout;

  @NonNull
  public final TextViewPlus footerText;

  @NonNull
  public final TextViewPlus footerAction;

  /**
   * Nine views follow the three superclass arguments, in the same order as the fields are
   * declared.
   */
  public DeviceModeSettingsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PercentRelativeLayout rootLayout, TextViewPlus modeName,
      TextViewPlus modeDescription, TextViewPlus modeStatus, TextViewPlus modeAction,
      FrameLayout container, PercentRelativeLayout itemLayout, TextViewPlus footerText,
      TextViewPlus footerAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.modeName = modeName;
    this.modeDescription = modeDescription;
    this.modeStatus = modeStatus;
    this.modeAction = modeAction;
    this.container = container;
    this.itemLayout = itemLayout;
    this.footerText = footerText;
    this.footerAction = footerAction;
  }

  @NonNull
  public static DeviceModeSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceModeSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With root given and attachToRoot false, the inflated view gets layout params from root but
    // is not added to it. Adding it is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceModeSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceModeSettingsListBinding>inflateInternal(inflater, R.layout.listview_device_mode_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeviceModeSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout's root view is inflated without layout params from any
    // container.
    return ViewDataBinding.<DeviceModeSettingsListBinding>inflateInternal(inflater, R.layout.listview_device_mode_settings, null, false, component);
  }

  public static DeviceModeSettingsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceModeSettingsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was inflated from listview_device_mode_settings elsewhere. The cast
    // assumes the library returns a binding of this type for that layout id.
    return (DeviceModeSettingsListBinding)bind(component, view, R.layout.listview_device_mode_settings);
  }
}
