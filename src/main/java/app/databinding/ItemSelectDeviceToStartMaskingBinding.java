/*
 * Binds one item of the select-device-to-start-masking layout and exposes its title, subtitle and
 * device RadioGroup. It also carries two bindable variables, a View and a DeviceViewModel2, that
 * the layout can read. Their setters are abstract, so a concrete subclass decides how a new value
 * is stored and pushed to the views, while the getters only read the public fields. Creation uses
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_select_device_to_start_masking.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.DeviceViewModel2;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ItemSelectDeviceToStartMaskingBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final RadioGroup deviceGroup;

  @Bindable
  public View view;

  @Bindable
  public DeviceViewModel2 device;

  /**
   * Both variables start null because the constructor sets only the view fields. getView and
   * getDevice return null until a setter stores something.
   */
  public ItemSelectDeviceToStartMaskingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout startMaskingLayout, TextViewPlus titleText,
      TextViewPlus subtitleText, RadioGroup deviceGroup, RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.deviceGroup = deviceGroup;
  }

  /**
   * Abstract. The concrete subclass stores the value and updates whatever in the layout depends on
   * it.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return view;
  }

  public abstract void setDevice(@Nullable DeviceViewModel2 device);

  @Nullable
  public DeviceViewModel2 getDevice() {
    // Returns the field as last written, whether by setDevice or by direct assignment. It may be
    // null.
    return device;
  }

  @NonNull
  public static ItemSelectDeviceToStartMaskingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSelectDeviceToStartMaskingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectDeviceToStartMaskingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the item to root, and the returned binding still wraps the
    // item's own root.
    return ViewDataBinding.<ItemSelectDeviceToStartMaskingBinding>inflateInternal(inflater, R.layout.item_select_device_to_start_masking, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSelectDeviceToStartMaskingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectDeviceToStartMaskingBinding>inflateInternal(inflater, R.layout.item_select_device_to_start_masking, null, false, component);
  }

  public static ItemSelectDeviceToStartMaskingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectDeviceToStartMaskingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an item_select_device_to_start_masking tree, or the lookup and cast
    // cannot produce this class.
    return (ItemSelectDeviceToStartMaskingBinding)bind(component, view, R.layout.item_select_device_to_start_masking);
  }
}
