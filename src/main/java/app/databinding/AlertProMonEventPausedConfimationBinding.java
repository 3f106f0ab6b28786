/*
 * Creates or attaches the data binding for the alert_pro_mon_event_paused_confimation layout. Each
 * static factory passes this layout's resource id to ViewDataBinding's inflate or bind helper. The
 * shorter overloads first fill in DataBindingUtil's default component and then delegate to the
 * longer ones. The constructor keeps none of the views it is given, so code using this binding
 * reaches child views only through getRoot().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class AlertProMonEventPausedConfimationBinding extends ViewDataBinding {
  public AlertProMonEventPausedConfimationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonPlus actionButton, TextViewPlus titleView,
      TextViewPlus subtitleView, ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AlertProMonEventPausedConfimationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, so the view is inflated with no parent: it is attached
    // nowhere, and its layout_* attributes are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertProMonEventPausedConfimationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertProMonEventPausedConfimationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root straight away; with a null
    // root, attachToRoot has no effect.
    return ViewDataBinding.<AlertProMonEventPausedConfimationBinding>inflateInternal(inflater, R.layout.alert_pro_mon_event_paused_confimation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AlertProMonEventPausedConfimationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AlertProMonEventPausedConfimationBinding>inflateInternal(inflater, R.layout.alert_pro_mon_event_paused_confimation, null, false, component);
  }

  public static AlertProMonEventPausedConfimationBinding bind(@NonNull View _root) {
    // The view must be the root of a tree inflated from this layout, because the base bind is told
    // this layout's id.
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertProMonEventPausedConfimationBinding bind(@NonNull View _root,
      @Nullable Object component) {
    // The cast throws ClassCastException if the binding that comes back is not of this type.
    return (AlertProMonEventPausedConfimationBinding)bind(component, _root, R.layout.alert_pro_mon_event_paused_confimation);
  }
}
