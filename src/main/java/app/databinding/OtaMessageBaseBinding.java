/*
 * Holds the three view fields of ota_message_base and the static inflate and bind entry points for
 * it. Each non-deprecated entry point fills in the default binding component and forwards to a
 * deprecated overload that takes the component explicitly. That overload asks the data binding
 * library to build the concrete binding. The constructor only stores the views the subclass passes
 * in.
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
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Binds ota_message_base, a software-update message: a background image, the message and a next
 * button.
 */
public abstract class OtaMessageBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final ButtonPlus nextBtn;

  @NonNull
  public final TextViewPlus otaMessageTextView;

  /**
   * The subclass supplies the three views and the number of observable fields it tracks.
   */
  public OtaMessageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backgroundImage,
      ButtonPlus nextBtn,
      TextViewPlus otaMessageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.nextBtn = nextBtn;
    this.otaMessageTextView = otaMessageTextView;
  }

  @NonNull
  public static OtaMessageBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the component overload, which inflates with a null parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OtaMessageBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OtaMessageBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component is typed Object and passed on unchanged. inflateInternal returns the binding
    // created for ota_message_base.
    return ViewDataBinding.<OtaMessageBaseBinding>inflateInternal(inflater, R.layout.ota_message_base, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OtaMessageBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent, so the root's layout attributes get no LayoutParams until the view is
    // added to a container.
    return ViewDataBinding.<OtaMessageBaseBinding>inflateInternal(inflater, R.layout.ota_message_base, null, false, component);
  }

  public static OtaMessageBaseBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtaMessageBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was inflated from a different layout.
    return (OtaMessageBaseBinding)bind(component, view, R.layout.ota_message_base);
  }
}
