/*
 * Binds the layout_gray_bar_with_full_margin layout and exposes its divider view. Every factory
 * method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id.
 * The overloads without a component argument pass DataBindingUtil's default component, which is
 * null unless one was set.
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

public abstract class GrayBarWithFullMarginBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  public GrayBarWithFullMarginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
  }

  @NonNull
  public static GrayBarWithFullMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GrayBarWithFullMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, LayoutInflater uses root only to build layout
    // params for the new view; with true, the view is also added to root.
    return ViewDataBinding.<GrayBarWithFullMarginBinding>inflateInternal(inflater, R.layout.layout_gray_bar_with_full_margin, root, attachToRoot, component);
  }

  @NonNull
  public static GrayBarWithFullMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GrayBarWithFullMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root view has no layout params until the caller adds it
    // to a container.
    return ViewDataBinding.<GrayBarWithFullMarginBinding>inflateInternal(inflater, R.layout.layout_gray_bar_with_full_margin, null, false, component);
  }

  public static GrayBarWithFullMarginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GrayBarWithFullMarginBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view that already carries this layout and narrows the returned
    // ViewDataBinding to this type.
    return (GrayBarWithFullMarginBinding)bind(component, view, R.layout.layout_gray_bar_with_full_margin);
  }
}
