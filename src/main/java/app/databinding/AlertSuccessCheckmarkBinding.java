/*
 * Gives typed access to the views of the success-with-checkmark confirmation layout: a confirm
 * button, the checkmark and subtitle icons, and the title and subtitle texts. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout. Both bind overloads end in
 * ViewDataBinding.bind, and each overload fills in the default binding component when none is
 * passed. The class is abstract, so the object returned is a subclass that looked up the five
 * views and passed them to the constructor.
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

@SuppressWarnings("deprecation")
public abstract class AlertSuccessCheckmarkBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus confirmButton;

  @NonNull
  public final AppCompatImageView checkmarkIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView subtitleIcon;

  @NonNull
  public final AppCompatTextView subtitleText;

  public AlertSuccessCheckmarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonPlus confirmButton, AppCompatImageView checkmarkIcon,
      AppCompatTextView titleText, AppCompatImageView subtitleIcon, AppCompatTextView subtitleText) {
    // The view fields are final and set only here. The local field count goes to the base class,
    // which sizes its observed-field listeners from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.checkmarkIcon = checkmarkIcon;
    this.titleText = titleText;
    this.subtitleIcon = subtitleIcon;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static AlertSuccessCheckmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the (inflater, component) overload with the default component, so the view is
    // created with no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertSuccessCheckmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertSuccessCheckmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only while this layout resource maps to this binding type. The layout is
    // added to root only when root is non-null and attachToRoot is true.
    return (AlertSuccessCheckmarkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alert_success_with_checkmark_confirmation, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AlertSuccessCheckmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (AlertSuccessCheckmarkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alert_success_with_checkmark_confirmation, null, false, bindingComponent);
  }

  public static AlertSuccessCheckmarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertSuccessCheckmarkBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an existing view tree, which has to be the root of this layout. If the layout maps to
    // another binding type, the cast fails.
    return (AlertSuccessCheckmarkBinding)bind(bindingComponent, view, R.layout.alert_success_with_checkmark_confirmation);
  }
}
