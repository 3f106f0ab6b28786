/*
 * Gives typed access to a title, a status text and a progress bar in fragment_pro_mon_devices, and
 * carries two bindable variables, a content view and a DeviceViewModel, whose setters are left to
 * a concrete subclass. Instances come from static factories that inflate the layout or wrap a view
 * already inflated from it. Every factory ends in ViewDataBinding with the one layout id and,
 * unless a component is given, DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.DeviceViewModel;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ProMonDevicesBinding2 extends ViewDataBinding {

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Backing field for the content view variable; getContentView returns it unchanged, and the
   * abstract setter is the path for updates.
   */
  @Bindable
  public View mContentView;

  /**
   * Backing field for the view model variable, read back by getViewModel and written through the
   * subclass's setViewModel.
   */
  @Bindable
  public DeviceViewModel mViewModel;

  /**
   * The views arrive already located in the inflated layout; _localFieldCount sizes
   * ViewDataBinding's table of observed fields.
   */
  public ProMonDevicesBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus titleText, LinearLayout container, AppCompatTextView updateAll,
      AppCompatTextView checkName, TextView statusText, ProgressBar progressBar,
      RecyclerView devicesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.statusText = statusText;
    this.progressBar = progressBar;
  }

  @Nullable
  public View getContentView() {
    return mContentView;
  }

  public abstract void setContentView(@Nullable View contentView);

  @Nullable
  public DeviceViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

  @NonNull
  public static ProMonDevicesBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProMonDevicesBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToParent is false, a non-null parent only supplies layout params for the inflated
   * root; when it is true, the root is also added to the parent.
   */
  @Deprecated
  @NonNull
  public static ProMonDevicesBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (ProMonDevicesBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pro_mon_devices, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ProMonDevicesBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ProMonDevicesBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pro_mon_devices, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one, using the default component.
   */
  public static ProMonDevicesBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMonDevicesBinding2 bind(@NonNull View view,
      @Nullable Object component) {
    return (ProMonDevicesBinding2) ViewDataBinding.bind(component, view, R.layout.fragment_pro_mon_devices);
  }
}
