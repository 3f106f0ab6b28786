/*
 * Exposes the premium service settings layout's container and its first and second inputs. It also
 * carries two bindable values, a SubscriptionViewModel2 and a View, that the layout can refer to.
 * The setters are abstract and left to a subclass. The getters return whatever mViewModel and
 * mRootView hold, which is null until set. Inflate and bind overloads all end in library calls for
 * that layout, with the default component filled in when none is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SubscriptionViewModel2;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;

@SuppressWarnings("deprecation")
public abstract class PremiumServiceSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @Bindable
  public SubscriptionViewModel2 mViewModel;

  @NonNull
  public final EditTextWithLabel firstInput;

  @NonNull
  public final EditTextWithLabel secondInput;

  @Bindable
  public View mRootView;

  public PremiumServiceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, EditTextWithLabel thirdInput, RelativeLayout two, TextViewPlus three,
      AppCompatImageView unnamedImageview38, TextViewPlus enterPremiumServiceBtn,
      EditTextWithLabel firstInput, EditTextWithLabel linearLayout, EditTextWithLabel secondInput) {
    // Only three of the views are kept as fields; the others are reached through getRoot().
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
  }

  /**
   * Implemented by the concrete subclass; null is accepted and clears the model.
   */
  public abstract void setViewModel(@Nullable SubscriptionViewModel2 viewModel);

  @Nullable
  public SubscriptionViewModel2 getViewModel() {
    return mViewModel;
  }

  public abstract void setRootView(@Nullable View rootView);

  /**
   * Returns the bindable view value, not the inflated layout; getRoot() gives the latter.
   */
  @Nullable
  public View getRootView() {
    return mRootView;
  }

  @NonNull
  public static PremiumServiceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; both bindable values start null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumServiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PremiumServiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The layout is attached only when root is non-null and attachToRoot is true.
    return (PremiumServiceSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_manage_services_premium_service_settings, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PremiumServiceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (PremiumServiceSettingsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_manage_services_premium_service_settings, null, false, bindingComponent);
  }

  public static PremiumServiceSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumServiceSettingsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from the premium service settings layout.
    return (PremiumServiceSettingsBinding)bind(bindingComponent, view, R.layout.layout_manage_services_premium_service_settings);
  }
}
