/*
 * Binds the item-type title layout with a binding that declares no view fields and takes no views
 * in its constructor, so only the root view is reachable through it. Each static factory resolves
 * to R.layout.item_type_title, defaulting the binding component where none is given.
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

public abstract class ItemTypeTitleBinding extends ViewDataBinding {
  /**
   * Only passes its three arguments on to ViewDataBinding, since there are no fields to initialise
   * here.
   */
  public ItemTypeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemTypeTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTypeTitleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The item_type_title id tells the library which binding to create. The cast assumes that
    // binding is this class.
    return (ItemTypeTitleBinding)bind(bindingComponent, view, R.layout.item_type_title);
  }

  @NonNull
  public static ItemTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated title is added to root. With false, root only
    // contributes layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemTypeTitleBinding)inflateInternal(inflater, R.layout.item_type_title, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and false: the title's root view is returned on its own.
    return (ItemTypeTitleBinding)inflateInternal(inflater, R.layout.item_type_title, null, false, bindingComponent);
  }
}
