/*
 * Exposes the OTA-initialize layout as a typed object holding its icon, action button and title.
 * The concrete binding comes from a subclass. The inflate overloads all reach inflateInternal with
 * R.layout.fragment_initialize_ota, and bind wraps an already inflated view. Overloads without a
 * component use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class OtaUpdateBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The view references are final and set exactly once, after the library's own constructor has
   * run.
   */
  public OtaUpdateBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, ButtonPlus actionButton, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.actionButton = actionButton;
    this.title = title;
  }

  @NonNull
  public static OtaUpdateBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtaUpdateBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. With a non-null root and false, root only
    // supplies layout parameters.
    return ViewDataBinding.<OtaUpdateBindingBase>inflateInternal(inflater, R.layout.fragment_initialize_ota, root, attachToRoot, component);
  }

  @NonNull
  public static OtaUpdateBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtaUpdateBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OtaUpdateBindingBase>inflateInternal(inflater, R.layout.fragment_initialize_ota, null, false, component);
  }

  public static OtaUpdateBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtaUpdateBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the library maps this layout to a subclass of this type.
    return (OtaUpdateBindingBase)bind(component, view, R.layout.fragment_initialize_ota);
  }
}
