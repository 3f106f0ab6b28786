/*
 * Binding for a subscription footer row that exposes an action button, its containing layout and
 * two text views. It declares no bindable variables, so text and click handling are set directly
 * on these views by the caller. The list-row layout listrow_entry_subscription_footer is the
 * target of every inflate and bind overload.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SubscriptionFooterBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TextViewPlus primaryText;

  @NonNull
  public final TextViewPlus secondaryText;

  /**
   * Stores the four views as final fields. The super call registers the root with the binding
   * machinery.
   */
  public SubscriptionFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus actionButton, LinearLayout footerContainer, TextViewPlus primaryText,
      TextViewPlus secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.footerContainer = footerContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static SubscriptionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root null and attach false produce a row without parent layout parameters.
    return ViewDataBinding.<SubscriptionFooterBinding>inflateInternal(inflater, R.layout.listrow_entry_subscription_footer, null, false, component);
  }

  @NonNull
  public static SubscriptionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When the parent is a ListView, attachToRoot must be false, because AdapterView rejects
    // addView and attaching would throw.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubscriptionFooterBinding>inflateInternal(inflater, R.layout.listrow_entry_subscription_footer, root, attachToRoot, component);
  }

  public static SubscriptionFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from listrow_entry_subscription_footer.
    return (SubscriptionFooterBinding)bind(component, view, R.layout.listrow_entry_subscription_footer);
  }
}
