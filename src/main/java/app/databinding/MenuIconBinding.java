/*
 * Creates or attaches the data binding for the menu_icon layout. The inflate and bind overloads
 * pass this layout's id to ViewDataBinding, using DataBindingUtil's default component when none is
 * given. The constructor stores neither the circle view nor the container, so child views are
 * reached only from getRoot().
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
import is.torratia.canary.ui.views.CircleView;

public abstract class MenuIconBinding extends ViewDataBinding {

  public MenuIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleView circleView, View container) {
    // Only the component, root and field count go to the base class; the two view arguments are
    // not kept.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MenuIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the icon view starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root null, attachToRoot is ignored. With root set and attachToRoot false, root shapes
    // only the layout parameters.
    return ViewDataBinding.<MenuIconBinding>inflateInternal(inflater, R.layout.menu_icon, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MenuIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MenuIconBinding>inflateInternal(inflater, R.layout.menu_icon, null, false, component);
  }

  public static MenuIconBinding bind(@NonNull View _root) {
    // The view must be the root of a tree inflated from this layout.
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuIconBinding bind(@NonNull View _root, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned is of another type.
    return (MenuIconBinding)bind(component, _root, R.layout.menu_icon);
  }
}
