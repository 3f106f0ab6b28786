/*
 * Abstract binding for the bottom_dialog_confirm_address layout, a dialog built around an address
 * bar, latitude and longitude labels, a map view, a save button and a close button. It declares no
 * view fields, and its constructor forwards only the component, root and observable-slot count to
 * ViewDataBinding. The static inflate and bind overloads all resolve to that one layout id, and
 * the default DataBindingUtil component is used when none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ConfirmAddressDialogBinding extends ViewDataBinding {
  public ConfirmAddressDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout addressBar, TextViewPlus addressTitle, TextViewPlus address,
      TextViewPlus latValue, TextViewPlus lonValue, TextViewPlus latText, TextViewPlus lonText,
      TextViewPlus header, ButtonPlus saveButton, RelativeLayout mapLayout, MapView mapView,
      AppCompatImageView closeButton, TextViewPlus dontShow) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ConfirmAddressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates through the component overload with no parent and attachToRoot false, so the caller
    // must add the returned root to a view hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfirmAddressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmAddressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ConfirmAddressDialogBinding>inflateInternal(inflater, R.layout.bottom_dialog_confirm_address, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ConfirmAddressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Behaves like the four-argument overload with a null root, which is why attachToRoot is fixed
    // to false.
    return ViewDataBinding.<ConfirmAddressDialogBinding>inflateInternal(inflater, R.layout.bottom_dialog_confirm_address, null, false, bindingComponent);
  }

  public static ConfirmAddressDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmAddressDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of bottom_dialog_confirm_address for the cast to this type to
    // match.
    return (ConfirmAddressDialogBinding)bind(bindingComponent, view, R.layout.bottom_dialog_confirm_address);
  }
}
