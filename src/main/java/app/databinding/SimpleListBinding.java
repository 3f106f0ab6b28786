/*
 * Abstract binding for the simple-list settings layout that exposes only its ListView. The static
 * inflate and bind overloads fill in DataBindingUtil's default component where none is given, then
 * call ViewDataBinding with R.layout.fragment_settings_simple_list. No bindable variables are
 * declared, so adapters and items are set on listView directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SimpleListBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final android.widget.ListView listView;

  public SimpleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ListView listView) {
    // _localFieldCount is passed straight to ViewDataBinding as the number of observable fields
    // the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  @androidx.annotation.NonNull
  public static SimpleListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; either way root supplies layout params.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static SimpleListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static SimpleListBinding bind(@androidx.annotation.NonNull View view) {
    // Binds a view already inflated from this layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SimpleListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // inflateInternal inflates the simple-list layout and returns the binding typed as this class.
    return androidx.databinding.ViewDataBinding.<SimpleListBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_settings_simple_list, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SimpleListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Same as the four-argument inflate with root null and attachToRoot false.
    return androidx.databinding.ViewDataBinding.<SimpleListBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_settings_simple_list, null, false, component);
  }

  @Deprecated
  public static SimpleListBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The Object-first argument order selects ViewDataBinding's static bind, not these overloads;
    // the cast narrows its result.
    return (SimpleListBinding)bind(component, view, is.torratia.canary.production_beta.R.layout.fragment_settings_simple_list);
  }
}
