/*
 * Binds the reconnect-to-Wi-Fi layout without exposing any view as a field, so callers reach its
 * content through getRoot(). The inflate overloads create the view tree from
 * R.layout.fragment_reconnect_to_wifi, and bind wraps a tree that is already inflated. In both
 * cases the data binding runtime returns the concrete subclass. Overloads without a component use
 * DataBindingUtil's default.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class ReconnectToWifiBinding extends ViewDataBinding {

  public ReconnectToWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus button) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Deprecated
  @NonNull
  public static ReconnectToWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the caller must attach the returned root itself.
    return ViewDataBinding.<ReconnectToWifiBinding>inflateInternal(inflater, R.layout.fragment_reconnect_to_wifi, null, false, component);
  }

  @NonNull
  public static ReconnectToWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReconnectToWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false still lets root's layout parameters apply to the
    // inflated view.
    return inflate(inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReconnectToWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root immediately.
    return ViewDataBinding.<ReconnectToWifiBinding>inflateInternal(inflater, R.layout.fragment_reconnect_to_wifi, root, attachToRoot, component);
  }


  @Deprecated
  public static ReconnectToWifiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class registered for this layout, and the cast relies on
    // that match.
    return (ReconnectToWifiBinding)bind(component, view, R.layout.fragment_reconnect_to_wifi);
  }

  public static ReconnectToWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
