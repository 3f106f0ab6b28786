/*
 * Binds the layout_homehealth layout and exposes four of its views: an icon plus title, subtitle
 * and detail TextViewPlus views. Both inflate routes and both bind routes resolve to
 * ViewDataBinding with that layout id. DataBindingUtil's default component fills in when the
 * caller gives none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class HomeHealthLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final TextViewPlus detailText;

  /**
   * The superclass call must come first. The four fields are assigned only after ViewDataBinding
   * has stored the root view and the local field count.
   */
  public HomeHealthLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageView icon, TextViewPlus titleText, TextViewPlus labelText,
      TextViewPlus subtitleText, TextViewPlus detailText, LinearLayout weatherLoadingStateHolder,
      ImageView weatherLoadingIcon, LinearLayout weatherEmptyStateHolder,
      ImageView weatherEmptyIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @NonNull
  public static HomeHealthLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeHealthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHealthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeHealthLayoutBinding>inflateInternal(inflater, R.layout.layout_homehealth, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeHealthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the root view gets no parent layout params.
    return ViewDataBinding.<HomeHealthLayoutBinding>inflateInternal(inflater, R.layout.layout_homehealth, null, false, component);
  }

  public static HomeHealthLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeHealthLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for an already inflated layout_homehealth view and casts the library's
    // result to this type.
    return (HomeHealthLayoutBinding)bind(component, view, R.layout.layout_homehealth);
  }
}
