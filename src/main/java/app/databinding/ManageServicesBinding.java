/*
 * Abstract binding for the fragment_manage_services layout, holding three bindable values: the
 * services view model, the selected service, and a content view. A subclass implements the setters
 * and pushes the values into the views. The getters read the m-prefixed fields directly. Instances
 * are built by inflate from R.layout.fragment_manage_services or wrapped around an existing view
 * by bind; overloads without a component use the default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;

import app.viewmodel.ProMonViewModel;
import app.viewmodel.SubscriptionViewModel2;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ManageServicesBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Passes only the binding component, root and field count to ViewDataBinding.
   */
  public ManageServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout servicesLayout, TextViewPlus titleText, AppCompatTextView headerText,
      Space spacer) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Returns null until setSelectedService has stored a value.
   */
  @Nullable
  public ProMonViewModel getSelectedService() {
    return mSelectedService;
  }

  /**
   * Implemented by a subclass, which stores the value in mServices and schedules a rebind.
   */
  public abstract void setServices(@Nullable SubscriptionViewModel2 services);

  /**
   * Returns the last value held in mContentView; null when nothing is set.
   */
  @Nullable
  public View getContentView() {
    return mContentView;
  }

  /**
   * The subclass is expected to write mSelectedService and refresh the views that depend on it.
   */
  public abstract void setSelectedService(@Nullable ProMonViewModel selectedService);

  public abstract void setContentView(@Nullable View contentView);

  @NonNull
  public static ManageServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the two-argument overload, which inflates with no
    // parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ManageServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A known parent lets the root take its layout params; attachToRoot decides whether it is
    // added right away.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_manage_services and returns the binding for the
    // new root.
    return androidx.databinding.ViewDataBinding.<ManageServicesBinding>inflateInternal(inflater, R.layout.fragment_manage_services, root, attachToRoot, component);
  }

  public static ManageServicesBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_manage_services.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageServicesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ManageServicesBinding)bind(component, view, R.layout.fragment_manage_services);
  }

  @Nullable
  public SubscriptionViewModel2 getServices() {
    return mServices;
  }

  @NonNull
  @Deprecated
  public static ManageServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attach false, so the caller must add the returned root view.
    return androidx.databinding.ViewDataBinding.<ManageServicesBinding>inflateInternal(inflater, R.layout.fragment_manage_services, null, false, component);
  }

  @Bindable
  public View mContentView;

  /**
   * Currently selected service; null means none is selected.
   */
  @Bindable
  public ProMonViewModel mSelectedService;

  /**
   * Backing field for getServices, written only through the subclass's setServices.
   */
  @Bindable
  public SubscriptionViewModel2 mServices;
}
