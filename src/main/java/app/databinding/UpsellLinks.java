/*
 * Holds typed references to the change-password layout's views and creates the binding through
 * inflate or bind. Each overload without a component delegates with DataBindingUtil's default
 * component. Every inflate path ends in inflateInternal with R.layout.change_password_fragment,
 * and bind routes the view through ViewDataBinding.bind and casts the result. The fields are set
 * once in the constructor, which a subclass calls with the layout's views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;

/**
 * Binds change_password_fragment: the old and new password inputs, the show-password switch and
 * the change button.
 */
public abstract class UpsellLinks extends ViewDataBinding {
  @NonNull
  public final ButtonPlus changePasswordButton;

  @NonNull
  public final View line;

  @NonNull
  public final EditTextWithLabel newPasswordTextView;

  @NonNull
  public final EditTextWithLabel oldPasswordTextView;

  @NonNull
  public final RelativeLayout showPasswordContainer;

  @NonNull
  public final SwitchCompat showWifiPasswordCheckBox;

  /**
   * _localFieldCount goes straight to ViewDataBinding and is the number of observable fields the
   * subclass tracks.
   */
  public UpsellLinks(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus changePasswordButton,
      View line,
      EditTextWithLabel newPasswordTextView,
      EditTextWithLabel oldPasswordTextView,
      RelativeLayout showPasswordContainer,
      SwitchCompat showWifiPasswordCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordButton = changePasswordButton;
    this.line = line;
    this.newPasswordTextView = newPasswordTextView;
    this.oldPasswordTextView = oldPasswordTextView;
    this.showPasswordContainer = showPasswordContainer;
    this.showWifiPasswordCheckBox = showWifiPasswordCheckBox;
  }

  @NonNull
  public static UpsellLinks inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpsellLinks inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the inflated view to root as part of this call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpsellLinks inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpsellLinks>inflateInternal(inflater, R.layout.change_password_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UpsellLinks inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout without parent layout params, and
    // the caller must add the view to a parent.
    return ViewDataBinding.<UpsellLinks>inflateInternal(inflater, R.layout.change_password_fragment, null, false, component);
  }

  public static UpsellLinks bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpsellLinks bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding is created for the view, so the cast matches
    // it.
    return (UpsellLinks)bind(component, view, R.layout.change_password_fragment);
  }
}
