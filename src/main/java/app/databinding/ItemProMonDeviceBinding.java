/*
 * Binds the item_pro_mon_device layout to four variables: a selection flag, a DeviceViewModel, a
 * ProDevice item and an anchor view. Each variable has a bindable field, a concrete getter that
 * returns the field, and an abstract setter that a subclass must supply. The constructor keeps
 * most of the child views as final fields. It also links the nested benefits-layout binding to
 * this one, so the two act as one binding. The static inflate and bind overloads pass this
 * layout's id to ViewDataBinding, with DataBindingUtil's default component as the fallback.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model2.ProDevice;
import app.viewmodel.DeviceViewModel;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ItemProMonDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewPlus titleView;

  @NonNull
  public final TextViewPlus subtitleView;

  @NonNull
  public final TextViewPlus statusView;

  @NonNull
  public final TextViewPlus detailView;

  /**
   * The binding of an included layout, not a plain view. Its own fields give access to the views
   * inside it.
   */
  @NonNull
  public final LayoutProMonBenefitsBinding headerBinding;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageView arrowView;

  /**
   * Protected, so outside code can change it only through setSelected. Until something assigns it,
   * the value is null rather than false.
   */
  @Bindable
  protected Boolean selected;

  /**
   * Public, so callers can assign it directly without going through setSettings.
   */
  @Bindable
  public DeviceViewModel settings;

  /**
   * Protected like selected, so outside code can change it only through setItem.
   */
  @Bindable
  protected ProDevice item;

  /**
   * Public like settings; direct assignment also bypasses the setter.
   */
  @Bindable
  public View anchor;

  public ItemProMonDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus actionButton, LinearLayout container, RelativeLayout detailLayout,
      TextViewPlus titleView, TextViewPlus subtitleView, TextViewPlus statusView,
      TextViewPlus detailView, AppCompatImageView statusIcon, LayoutProMonBenefitsBinding headerBinding,
      AppCompatImageView iconView, AppCompatImageView arrowView) {
    // The base constructor has to run first. The detail layout and status icon arguments are
    // accepted but not kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.statusView = statusView;
    this.detailView = detailView;
    this.headerBinding = headerBinding;
    // Passes the already-stored nested binding to the base class, which ties its pending bindings
    // and lifecycle to this one.
    setContainedBinding(this.headerBinding);
    this.iconView = iconView;
    this.arrowView = arrowView;
  }

  /**
   * Abstract: a concrete subclass must implement this.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    // Returns the field as it is, which is null until assigned.
    return selected;
  }

  public abstract void setSettings(@Nullable DeviceViewModel settings);

  @Nullable
  public DeviceViewModel getSettings() {
    return settings;
  }

  public abstract void setItem(@Nullable ProDevice item);

  @Nullable
  public ProDevice getItem() {
    // Returns the current field value, null until assigned.
    return item;
  }

  public abstract void setAnchor(@Nullable View anchor);

  @Nullable
  public View getAnchor() {
    return anchor;
  }

  @NonNull
  public static ItemProMonDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProMonDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemProMonDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root null, attachToRoot is ignored; with root set, the new row takes its layout
    // parameters from it.
    return ViewDataBinding.<ItemProMonDeviceBinding>inflateInternal(inflater, R.layout.item_pro_mon_device, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemProMonDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProMonDeviceBinding>inflateInternal(inflater, R.layout.item_pro_mon_device, null, false, component);
  }

  public static ItemProMonDeviceBinding bind(@NonNull View _root) {
    // The default component is read on each call.
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProMonDeviceBinding bind(@NonNull View _root,
      @Nullable Object component) {
    // Throws ClassCastException if the binding returned for this layout id is not an
    // ItemProMonDeviceBinding.
    return (ItemProMonDeviceBinding)bind(component, _root, R.layout.item_pro_mon_device);
  }
}
