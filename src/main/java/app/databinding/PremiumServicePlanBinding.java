/*
 * Gives typed access to the premium service plan layout's title, price and description texts and
 * its action button. Static inflate overloads create the layout and bind overloads attach to an
 * existing view; both pass the same layout id into ViewDataBinding and cast the result. The
 * overloads without a component fill in DataBindingUtil's default component first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class PremiumServicePlanBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final TextViewPlus descriptionText;

  @NonNull
  public final TextViewPlus priceText;

  @NonNull
  public final TextViewPlus titleText;

  /**
   * Of the eight views passed in, only four are kept. The three LinearLayouts and
   * partnerPhotoImage are accepted positionally but get no field.
   */
  public PremiumServicePlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus titleText, ButtonPlus actionButton, LinearLayout headerLayout,
      LinearLayout bodyLayout, LinearLayout footerLayout, TextViewPlus priceText,
      AppCompatImageView partnerPhotoImage, TextViewPlus descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public static PremiumServicePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent supplied, the root view is inflated detached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumServicePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumServicePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false only borrows root's layout parameters.
    return ViewDataBinding.<PremiumServicePlanBinding>inflateInternal(inflater, R.layout.fragment_premium_service_plan, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PremiumServicePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PremiumServicePlanBinding>inflateInternal(inflater, R.layout.fragment_premium_service_plan, null, false, component);
  }

  public static PremiumServicePlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumServicePlanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of the premium service plan layout for the cast to
    // succeed.
    return (PremiumServicePlanBinding)bind(component, view, R.layout.fragment_premium_service_plan);
  }
}
