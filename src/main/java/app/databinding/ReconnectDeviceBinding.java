/*
 * Abstract binding for the reconnect-device layout. It keeps a confirm button, a message text and
 * a TextureView preview, and declares two bindable variables, a Device model and a View. Concrete
 * subclasses implement the setters, while the getters here just read the backing fields. The
 * static inflate and bind overloads end in ViewDataBinding calls that use
 * R.layout.fragment_reconnect_device.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;

public abstract class ReconnectDeviceBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final is.torratia.canary.ui.views.ButtonPlus confirmButton;

  @androidx.annotation.NonNull
  public final is.torratia.canary.ui.views.TextViewPlus messageText;

  /**
   * A TextureView only draws once something renders into its surface, and nothing in this binding
   * does that.
   */
  @androidx.annotation.NonNull
  public final android.view.TextureView cameraPreview;

  /**
   * Backs getModel and stays null until a setModel implementation assigns it.
   */
  @Bindable
  public app.device.Device mModel;

  /**
   * Backs getView and stays null until a setView implementation assigns it.
   */
  @Bindable
  public android.view.View mView;

  // rootLayout is accepted but not kept as a field
  public ReconnectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rootLayout, is.torratia.canary.ui.views.ButtonPlus confirmButton,
      is.torratia.canary.ui.views.TextViewPlus messageText, android.view.TextureView cameraPreview) {
    // _localFieldCount is passed straight to ViewDataBinding as the number of observable fields
    // the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.cameraPreview = cameraPreview;
  }

  /**
   * Left to the concrete subclass; null is allowed, as the annotation states.
   */
  public abstract void setModel(@androidx.annotation.Nullable app.device.Device model);

  @androidx.annotation.Nullable
  public app.device.Device getModel() {
    // Returns only the stored field, so it does not reflect a value until a setModel
    // implementation has written mModel.
    return mModel;
  }

  /**
   * Left to the concrete subclass; null is allowed.
   */
  public abstract void setView(@androidx.annotation.Nullable android.view.View view);

  @androidx.annotation.Nullable
  public android.view.View getView() {
    // Returns mView as stored, which may be null.
    return mView;
  }

  @androidx.annotation.NonNull
  public static ReconnectDeviceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ReconnectDeviceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ReconnectDeviceBinding bind(@androidx.annotation.NonNull View view) {
    // Binds a view already inflated from this layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ReconnectDeviceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // inflateInternal inflates fragment_reconnect_device and returns the binding typed as this
    // class.
    return androidx.databinding.ViewDataBinding.<ReconnectDeviceBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_reconnect_device, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ReconnectDeviceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Same as the four-argument inflate with root null and attachToRoot false.
    return androidx.databinding.ViewDataBinding.<ReconnectDeviceBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_reconnect_device, null, false, component);
  }

  @Deprecated
  public static ReconnectDeviceBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The Object-first argument order selects ViewDataBinding's static bind rather than these
    // overloads; the result is cast down.
    return (ReconnectDeviceBinding)bind(component, view, is.torratia.canary.production_beta.R.layout.fragment_reconnect_device);
  }
}
