/*
 * Abstract binding for the fragment_masking_ota layout that exposes only its button as a field; a
 * concrete subclass is supplied when the layout is inflated or bound. Each overload without a
 * component argument fills in DataBindingUtil's default component and delegates to the deprecated
 * overload that takes one.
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

public abstract class MaskingOtaBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus button;

  public MaskingOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView maskingOtaGif, ButtonPlus button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  @NonNull
  public static MaskingOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MaskingOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MaskingOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and returns its
    // binding cast to this type.
    return ViewDataBinding.<MaskingOtaBinding>inflateInternal(inflater, R.layout.fragment_masking_ota, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MaskingOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MaskingOtaBinding>inflateInternal(inflater, R.layout.fragment_masking_ota, null, false, component);
  }

  public static MaskingOtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MaskingOtaBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that was already inflated. The result is cast to this type,
    // so the view must come from fragment_masking_ota.
    return (MaskingOtaBinding)bind(component, view, R.layout.fragment_masking_ota);
  }
}
