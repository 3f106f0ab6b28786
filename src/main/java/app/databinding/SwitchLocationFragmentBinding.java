/*
 * Abstract binding for the switch_location_fragment layout, exposing the confirm button and the
 * RecyclerView of locations as fields. The constructor keeps those two and passes the component,
 * root and observable-slot count to ViewDataBinding. The static inflate and bind overloads all end
 * in the base class with that layout id, using DataBindingUtil's default component when none is
 * supplied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SwitchLocationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus confirmButton;

  @NonNull
  public final RecyclerView locationsList;

  public SwitchLocationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus confirmText, RelativeLayout locations, ImageView mapImage,
      ButtonPlus confirmButton, RecyclerView locationsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.locationsList = locationsList;
  }

  @NonNull
  public static SwitchLocationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false through the component overload, so the caller must
    // attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SwitchLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root, which must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SwitchLocationFragmentBinding>inflateInternal(inflater, R.layout.switch_location_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static SwitchLocationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The root is fixed to null and the view is never attached.
    return ViewDataBinding.<SwitchLocationFragmentBinding>inflateInternal(inflater, R.layout.switch_location_fragment, null, false, bindingComponent);
  }

  public static SwitchLocationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchLocationFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of switch_location_fragment; the runtime's binding is cast to this
    // type.
    return (SwitchLocationFragmentBinding)bind(bindingComponent, view, R.layout.switch_location_fragment);
  }
}
