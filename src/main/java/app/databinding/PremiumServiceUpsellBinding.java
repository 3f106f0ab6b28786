/*
 * Wraps the premium-service upsell layout of the manage-services screen in a binding that keeps
 * its outer LinearLayout as a field. The static bind and inflate overloads resolve to
 * R.layout.layout_manage_services_premium_service_upsell and cast the library's result to this
 * class. They fill in the default binding component when none is passed.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class PremiumServiceUpsellBinding extends ViewDataBinding {
  /**
   * Outermost container of the upsell layout and the one view exposed by this binding.
   */
  @NonNull
  public final LinearLayout upsellContainer;

  /**
   * upsellContainer must be the first view argument. It is the only LinearLayout among them, so
   * passing a different view type there fails to compile.
   */
  public PremiumServiceUpsellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout upsellContainer, ButtonPlus upsellManageButton,
      TextViewPlus messageUpsell, RelativeLayout upsellTitleContainer,
      AppCompatImageView upsellTitleImageView, AppCompatTextView upsellTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upsellContainer = upsellContainer;
  }

  public static PremiumServiceUpsellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumServiceUpsellBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast depends on layout_manage_services_premium_service_upsell being mapped to this
    // binding class.
    return (PremiumServiceUpsellBinding)bind(bindingComponent, view, R.layout.layout_manage_services_premium_service_upsell);
  }

  @NonNull
  public static PremiumServiceUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumServiceUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated route for inflating into a parent. It only adds DataBindingUtil's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PremiumServiceUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PremiumServiceUpsellBinding)inflateInternal(inflater, R.layout.layout_manage_services_premium_service_upsell, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PremiumServiceUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the upsell root is returned detached and must be
    // added to a hierarchy by the caller.
    return (PremiumServiceUpsellBinding)inflateInternal(inflater, R.layout.layout_manage_services_premium_service_upsell, null, false, bindingComponent);
  }
}
