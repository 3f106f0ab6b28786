/*
 * Wraps the footer_manage_devices layout and exposes one view, its footer LinearLayout. Callers
 * can inflate a new tree, with or without a parent, or bind an already-inflated root view. Every
 * path uses the layout id R.layout.footer_manage_devices, and DataBindingUtil's default component
 * when none is passed.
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

public abstract class FooterManageDevicesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout footerLayout;

  /**
   * The super call stores the binding component and root and prepares _localFieldCount observer
   * slots before footerLayout is set.
   */
  public FooterManageDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerLayout = footerLayout;
  }

  @NonNull
  public static FooterManageDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FooterManageDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FooterManageDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root null nothing is attached, whatever attachToRoot says, and the returned binding's
    // root has no parent.
    return ViewDataBinding.<FooterManageDevicesBinding>inflateInternal(inflater, R.layout.footer_manage_devices, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FooterManageDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FooterManageDevicesBinding>inflateInternal(inflater, R.layout.footer_manage_devices, null, false, component);
  }

  public static FooterManageDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterManageDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    // Use this when the footer view already exists. The view passed must be the root of
    // footer_manage_devices, and the cast relies on that.
    return (FooterManageDevicesBinding)bind(component, view, R.layout.footer_manage_devices);
  }
}
