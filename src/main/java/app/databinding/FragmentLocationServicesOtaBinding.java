/*
 * Gives typed access to the continue button of the location services layout. Inflate overloads
 * resolve to ViewDataBinding.inflateInternal with that layout, and bind overloads resolve to
 * ViewDataBinding.bind. The default binding component is supplied when the caller omits one. The
 * class is abstract, so the instance returned is a subclass that supplies the views to the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

@SuppressWarnings("deprecation")
public abstract class FragmentLocationServicesOtaBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus continueButton;

  public FragmentLocationServicesOtaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView locationImage, ButtonPlus continueButton) {
    // Only the continue button is exposed as a field.
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
  }

  @NonNull
  public static FragmentLocationServicesOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLocationServicesOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLocationServicesOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root, if given, only supplies layout parameters.
    return (FragmentLocationServicesOtaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_location_services_ota, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentLocationServicesOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentLocationServicesOtaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_location_services_ota, null, false, bindingComponent);
  }

  public static FragmentLocationServicesOtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationServicesOtaBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Fails with a class cast if the view's layout maps to another binding type.
    return (FragmentLocationServicesOtaBinding)bind(bindingComponent, view, R.layout.fragment_location_services_ota);
  }
}
