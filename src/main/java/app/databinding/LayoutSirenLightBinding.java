/*
 * Inflates or binds the layout_siren_light layout and returns a ViewDataBinding that exposes no
 * view fields of its own, only getRoot() and the base-class behaviour. The short overloads fill in
 * DataBindingUtil.getDefaultComponent(). All overloads end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_siren_light.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ProgressWheel;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class LayoutSirenLightBinding extends ViewDataBinding {
  /**
   * Passes only the component, root and local field count on to ViewDataBinding, which keeps the
   * root for getRoot().
   */
  public LayoutSirenLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, RelativeLayout containerLayout, AppCompatImageView iconImage,
      TextViewPlus titleText, ProgressWheel progressWheel, RelativeLayout progressWheelLayout,
      LinearLayout sirenLightButtonLayout, View viewDivider, LinearLayout sirenLightFooterLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSirenLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSirenLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSirenLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With a null root nothing is
    // attached.
    return ViewDataBinding.<LayoutSirenLightBinding>inflateInternal(inflater, R.layout.layout_siren_light, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSirenLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the returned root.
    return ViewDataBinding.<LayoutSirenLightBinding>inflateInternal(inflater, R.layout.layout_siren_light, null, false, component);
  }

  public static LayoutSirenLightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSirenLightBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a layout_siren_light tree. The cast assumes the binding made for
    // that layout id is this class.
    return (LayoutSirenLightBinding)bind(component, view, R.layout.layout_siren_light);
  }
}
