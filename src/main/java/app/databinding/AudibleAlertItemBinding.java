/*
 * Holds the views of one audible-alert list row and four bindable inputs: the ProDevice shown, an
 * anchor view, and the enabled and selected flags. A caller inflates or binds the row, then sets
 * the inputs through the abstract setters, and each getter returns the matching m field. The five
 * view fields are final and are assigned once, in the constructor, from the views the layout
 * supplies.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.ui.views.TextViewPlus;
import app.model2.ProDevice;

public abstract class AudibleAlertItemBinding extends ViewDataBinding {
  @Bindable
  public ProDevice mItem;

  @Bindable
  public View mAnchorView;

  /**
   * Boxed Boolean, so it has three states, true, false and null; null is the value before
   * setEnabled or setSelected stores anything, and unboxing it without a check throws
   * NullPointerException.
   */
  @Bindable
  public Boolean mEnabled;

  @Bindable
  public Boolean mSelected;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final TextViewPlus valueText;

  @NonNull
  public final AppCompatImageView leadingIcon;

  @NonNull
  public final AppCompatImageView trailingIcon;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, which sizes its tracking of observable
   * inputs from it.
   */
  public AudibleAlertItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus alertTitleView, TextViewPlus alertSubtitleView, RelativeLayout audibleAlertLayout,
      TextViewPlus alertValueView, AppCompatImageView iconView, AppCompatImageView monitoringServiceIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments are stored under new names: alertTitleView becomes titleText, alertSubtitleView
    // subtitleText, alertValueView valueText, iconView leadingIcon and monitoringServiceIcon
    // trailingIcon.
    this.titleText = alertTitleView;
    this.subtitleText = alertSubtitleView;
    this.valueText = alertValueView;
    this.leadingIcon = iconView;
    this.trailingIcon = monitoringServiceIcon;
  }

  /**
   * Abstract like the other three setters; to change a row, call the setter rather than writing
   * mEnabled, since a direct write runs none of the setter's code.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setAnchorView(@Nullable View anchorView);

  @Nullable
  public View getAnchorView() {
    return mAnchorView;
  }

  public abstract void setItem(@Nullable ProDevice item);

  @Nullable
  public ProDevice getItem() {
    return mItem;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static AudibleAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component onward; that overload then inflates with no parent and
    // attachToRoot false, so the row is not attached to any list.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudibleAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudibleAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AudibleAlertItemBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.item_audible_alerts, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AudibleAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AudibleAlertItemBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.item_audible_alerts, null, false, component);
  }

  public static AudibleAlertItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudibleAlertItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AudibleAlertItemBinding)bind(component, view, is.torratia.canary.production_beta.R.layout.item_audible_alerts);
  }
}
