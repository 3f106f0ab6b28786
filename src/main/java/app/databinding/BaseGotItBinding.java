/*
 * Abstract data-binding base for the bottom_dialog_secondary_contact_info layout that exposes no
 * bound views or variables, only the static factories. The inflate and bind overloads without a
 * component argument look up DataBindingUtil's default component and forward to the deprecated
 * overloads. Those pass the layout id to ViewDataBinding to inflate a new view tree or to bind an
 * existing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.ui.views.ButtonPlus;

public abstract class BaseGotItBinding extends ViewDataBinding {
  public BaseGotItBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus gotItBtn) {
    // Only forwards the binding component, root view and local field count to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BaseGotItBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, so the returned root is
    // not yet in any hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseGotItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseGotItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters, and the inflated view is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<BaseGotItBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.bottom_dialog_secondary_contact_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BaseGotItBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaseGotItBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.bottom_dialog_secondary_contact_info, null, false, component);
  }

  public static BaseGotItBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseGotItBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a bottom_dialog_secondary_contact_info layout, the id
    // passed with it.
    return (BaseGotItBinding)bind(component, view, is.torratia.canary.production_beta.R.layout.bottom_dialog_secondary_contact_info);
  }
}
