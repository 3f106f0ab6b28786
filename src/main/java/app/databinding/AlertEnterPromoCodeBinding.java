/*
 * Exposes the views of the alert_enter_promo_code layout as typed fields: a submit ButtonPlus,
 * title and message texts, the promo code input, an error text, and close and cancel buttons. A
 * caller gets an instance from inflate, which builds the layout fresh, or from bind, which wraps a
 * view already inflated from it. Both paths end in ViewDataBinding with the same layout id. The
 * overloads that take no component pass DataBindingUtil's default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class AlertEnterPromoCodeBinding extends ViewDataBinding {

  @NonNull
  public final ButtonPlus submitButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatEditText promoCodeInput;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final Button cancelButton;

  /**
   * The first three arguments go unchanged to ViewDataBinding. Each view parameter after them is
   * stored in the field of the same name.
   */
  public AlertEnterPromoCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus submitButton, AppCompatTextView titleText, AppCompatTextView messageText,
      AppCompatEditText promoCodeInput, ImageButton closeButton, AppCompatTextView errorText,
      Button cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.promoCodeInput = promoCodeInput;
    this.closeButton = closeButton;
    this.errorText = errorText;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static AlertEnterPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertEnterPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null if none was ever set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertEnterPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertEnterPromoCodeBinding>inflateInternal(inflater, R.layout.alert_enter_promo_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AlertEnterPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form called with root null and attachToRoot false.
    return ViewDataBinding.<AlertEnterPromoCodeBinding>inflateInternal(inflater, R.layout.alert_enter_promo_code, null, false, component);
  }

  public static AlertEnterPromoCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertEnterPromoCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Nothing is checked here. The library decides from the view and the layout id what binding to
    // return, and the result is cast to this type.
    return (AlertEnterPromoCodeBinding)bind(component, view, R.layout.alert_enter_promo_code);
  }
}
