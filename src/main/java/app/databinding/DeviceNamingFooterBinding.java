/*
 * Binds the listraw_device_naming_footer layout, a list footer holding a radio button and a text
 * input for a device name. The inflate overloads build that layout through inflateInternal, and
 * the bind overloads wrap a view that is already inflated; the forms without a component pass
 * DataBindingUtil's default one. The class declares no bindable variables, so it carries only the
 * two view references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextPlus;

@SuppressWarnings("unchecked")
public abstract class DeviceNamingFooterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton defaultRadio;

  @NonNull
  public final EditTextPlus nameInput;

  /**
   * _localFieldCount goes straight to the base class, which sizes its tracking of observed fields
   * from it.
   */
  public DeviceNamingFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatRadioButton defaultRadio, EditTextPlus nameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultRadio = defaultRadio;
    this.nameInput = nameInput;
  }

  @NonNull
  public static DeviceNamingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceNamingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a real parent here gives the footer that list's layout parameters even when
    // attachToRoot is false, which matters for a view meant to sit inside a list.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceNamingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the footer is added to root at once; with false, the caller attaches
    // the returned view itself.
    return ViewDataBinding.<DeviceNamingFooterBinding>inflateInternal(inflater, R.layout.listraw_device_naming_footer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceNamingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false yields a detached footer without parent layout parameters.
    return ViewDataBinding.<DeviceNamingFooterBinding>inflateInternal(inflater, R.layout.listraw_device_naming_footer, null, false, component);
  }

  public static DeviceNamingFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceNamingFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a listraw_device_naming_footer layout, since the base
    // bind looks the binding up by that id.
    return (DeviceNamingFooterBinding)bind(component, view, R.layout.listraw_device_naming_footer);
  }
}
