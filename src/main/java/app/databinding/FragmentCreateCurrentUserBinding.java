/*
 * Creates or attaches the data binding for the fragment_create_current_user layout. The inflate
 * overloads build a new view tree and the bind overloads wrap an existing one. Every path ends in
 * a ViewDataBinding call that carries this layout's resource id, with DataBindingUtil's default
 * component supplied when the caller passes none. The constructor takes seven child views but
 * exposes none of them as fields.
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
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class FragmentCreateCurrentUserBinding extends ViewDataBinding {
  public FragmentCreateCurrentUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditTextWithLabel firstNameInput, EditTextWithLabel lastNameInput,
      EditTextWithLabel emailInput, View separator, ButtonPlus backButton,
      EditTextWithLabel passwordInput, ButtonPlus actionButton) {
    // Only the binding component, the root view and the local field count reach the base class;
    // the seven view arguments stop here.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCreateCurrentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent. The caller must add getRoot() to a container itself, for
    // example by returning it from a fragment's view-creation callback.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreateCurrentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateCurrentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root at once. With attachToRoot false, root still
    // shapes the layout parameters of the inflated view.
    return ViewDataBinding.<FragmentCreateCurrentUserBinding>inflateInternal(inflater, R.layout.fragment_create_current_user, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCreateCurrentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root element's layout_* attributes are not resolved against any
    // container.
    return ViewDataBinding.<FragmentCreateCurrentUserBinding>inflateInternal(inflater, R.layout.fragment_create_current_user, null, false, component);
  }

  public static FragmentCreateCurrentUserBinding bind(@NonNull View _root) {
    // The default component is read on each call rather than cached.
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateCurrentUserBinding bind(@NonNull View _root,
      @Nullable Object component) {
    // The view must come from this layout; the cast throws ClassCastException if the binding
    // returned is of another type.
    return (FragmentCreateCurrentUserBinding)bind(component, _root, R.layout.fragment_create_current_user);
  }
}
