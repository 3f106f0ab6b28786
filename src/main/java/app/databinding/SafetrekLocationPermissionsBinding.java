/*
 * Exposes the allow and deny buttons of the location-permission setup layout, along with static
 * helpers that inflate that layout or bind an existing view of it. Every path resolves the same
 * layout id through ViewDataBinding and casts to this type. The overloads without a component
 * argument use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class SafetrekLocationPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus allowButton;

  @NonNull
  public final ButtonPlus denyButton;

  /**
   * The header and the layout that wraps both buttons are received positionally but not kept, so
   * callers reach them only through the view tree.
   */
  public SafetrekLocationPermissionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonPlus allowButton, LinearLayout headerLayout, ButtonPlus denyButton,
      LinearLayout allowDenyButtonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowButton = allowButton;
    this.denyButton = denyButton;
  }

  @NonNull
  public static SafetrekLocationPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the returned root view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SafetrekLocationPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SafetrekLocationPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated view is added to root or root only supplies
    // layout parameters.
    return ViewDataBinding.<SafetrekLocationPermissionsBinding>inflateInternal(inflater, R.layout.fragment_setup_safetrek_location_permissions, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SafetrekLocationPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SafetrekLocationPermissionsBinding>inflateInternal(inflater, R.layout.fragment_setup_safetrek_location_permissions, null, false, component);
  }

  public static SafetrekLocationPermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SafetrekLocationPermissionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only when view is the root of the location-permission setup layout.
    return (SafetrekLocationPermissionsBinding)bind(component, view, R.layout.fragment_setup_safetrek_location_permissions);
  }
}
