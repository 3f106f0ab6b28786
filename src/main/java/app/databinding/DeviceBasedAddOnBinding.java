/*
 * Gives typed access to views of the fragment_device_based_add_on layout, either by inflating that
 * layout or by attaching to a view tree that already exists. Each overload without a component
 * argument supplies DataBindingUtil's default component and forwards to the overload that takes
 * one. The component-taking inflate forms pass the layout resource to the library's
 * inflateInternal. The bind pair resolves the binding for the same resource from a given view, so
 * every entry point ends in one of two library calls.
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

public abstract class DeviceBasedAddOnBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus addOnTitleTextview;

  @NonNull
  public final ButtonPlus buyAddOnBtn;

  @NonNull
  public final ButtonPlus confirmation1Btn;

  @NonNull
  public final ButtonPlus purchaseConfirmationBtn;

  @NonNull
  public final TextViewPlus spinnerText;

  /**
   * Subclasses pass in views they have already located; the local field count goes unchanged to
   * the ViewDataBinding constructor, which uses it to track observable local fields.
   */
  public DeviceBasedAddOnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus addOnTitleTextview, ButtonPlus buyAddOnBtn, ButtonPlus confirmation1Btn,
      LinearLayout descriptionLayout, LinearLayout featuresLayout, LinearLayout mainContent,
      LinearLayout progressLayout, ButtonPlus purchaseConfirmationBtn,
      AppCompatImageView safetrekAddOnLogoImageView, TextViewPlus spinnerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addOnTitleTextview = addOnTitleTextview;
    this.buyAddOnBtn = buyAddOnBtn;
    this.confirmation1Btn = confirmation1Btn;
    this.purchaseConfirmationBtn = purchaseConfirmationBtn;
    this.spinnerText = spinnerText;
  }

  @NonNull
  public static DeviceBasedAddOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceBasedAddOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, which the caller must add to
    // a container itself.
    return ViewDataBinding.<DeviceBasedAddOnBinding>inflateInternal(inflater, R.layout.fragment_device_based_add_on, null, false, component);
  }

  @NonNull
  public static DeviceBasedAddOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceBasedAddOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; with a null root the attach
    // flag has no effect, as with LayoutInflater.
    return ViewDataBinding.<DeviceBasedAddOnBinding>inflateInternal(inflater, R.layout.fragment_device_based_add_on, root, attachToRoot, component);
  }

  public static DeviceBasedAddOnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceBasedAddOnBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this layout resource from the existing view and casts it to this
    // type, so the view must come from this layout.
    return (DeviceBasedAddOnBinding)bind(component, view, R.layout.fragment_device_based_add_on);
  }
}
