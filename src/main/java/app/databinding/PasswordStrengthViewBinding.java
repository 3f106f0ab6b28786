/*
 * Inflates or binds the password_strength_view layout and returns a binding that keeps no view
 * fields, so callers work through getRoot(). Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind, all with
 * R.layout.password_strength_view. DataBindingUtil.getDefaultComponent() is used wherever no
 * component is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class PasswordStrengthViewBinding extends ViewDataBinding {
  /**
   * Only the component, root and local field count go to the ViewDataBinding constructor, which
   * sizes its observer table from the count.
   */
  public PasswordStrengthViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView weakPasswordIcon,
      AppCompatImageView fairPasswordIcon, AppCompatImageView goodPasswordIcon,
      LinearLayout weakPasswordLayout, LinearLayout fairPasswordLayout,
      LinearLayout goodPasswordLayout, ImageView weakPasswordBar, ImageView fairPasswordBar,
      TextViewPlus strengthHintText, ImageView goodPasswordBar) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PasswordStrengthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PasswordStrengthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordStrengthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root and the binding is still returned. With
    // root null nothing is attached.
    return ViewDataBinding.<PasswordStrengthViewBinding>inflateInternal(inflater, R.layout.password_strength_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PasswordStrengthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<PasswordStrengthViewBinding>inflateInternal(inflater, R.layout.password_strength_view, null, false, component);
  }

  public static PasswordStrengthViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordStrengthViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of password_strength_view. The cast relies on the binding found for
    // that layout id being this class.
    return (PasswordStrengthViewBinding)bind(component, view, R.layout.password_strength_view);
  }
}
