/*
 * Binds the pause-duration dialog layout and gives callers its confirm and cancel buttons plus
 * three duration choices. Each choice is offered as a row LinearLayout and a RadioButton.
 * Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.alert_pro_mon_pause_duration, and binding to an existing view goes through
 * ViewDataBinding.bind with the same id. The shorter overloads only add DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class AlertProMonPauseDurationBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus confirmButton;

  @NonNull
  public final ButtonPlus cancelButton;

  /**
   * Layouts and radios are paired by their One/Two/Three suffix. Keep both in step when adding or
   * removing a duration option.
   */
  @NonNull
  public final LinearLayout durationOneLayout;

  @NonNull
  public final LinearLayout durationTwoLayout;

  @NonNull
  public final LinearLayout durationThreeLayout;

  /**
   * This class sets no checked state on the three radios. Which one is checked depends on the
   * layout and on the code that uses these fields.
   */
  @NonNull
  public final RadioButton durationOneRadio;

  @NonNull
  public final RadioButton durationTwoRadio;

  @NonNull
  public final RadioButton durationThreeRadio;

  /**
   * Views arrive in the order the layout defines them. Swapping two arguments of the same type,
   * such as the three radios or the three layouts, would still compile but would wire the wrong
   * widget to a field.
   */
  public AlertProMonPauseDurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus titleText, ButtonPlus confirmButton,
      ButtonPlus cancelButton, LinearLayout durationOneLayout, LinearLayout durationTwoLayout,
      LinearLayout durationThreeLayout, RadioButton durationOneRadio, RadioButton durationTwoRadio,
      RadioButton durationThreeRadio, TextViewPlus messageText, TextViewPlus footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.durationOneLayout = durationOneLayout;
    this.durationTwoLayout = durationTwoLayout;
    this.durationThreeLayout = durationThreeLayout;
    this.durationOneRadio = durationOneRadio;
    this.durationTwoRadio = durationTwoRadio;
    this.durationThreeRadio = durationThreeRadio;
  }

  @NonNull
  public static AlertProMonPauseDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertProMonPauseDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertProMonPauseDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. The call still returns this
    // binding, not the parent.
    return ViewDataBinding.<AlertProMonPauseDurationBinding>inflateInternal(inflater, R.layout.alert_pro_mon_pause_duration, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AlertProMonPauseDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlertProMonPauseDurationBinding>inflateInternal(inflater, R.layout.alert_pro_mon_pause_duration, null, false, component);
  }

  public static AlertProMonPauseDurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertProMonPauseDurationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an alert_pro_mon_pause_duration tree. The cast expects the binding
    // produced for that layout to be this class.
    return (AlertProMonPauseDurationBinding)bind(component, view, R.layout.alert_pro_mon_pause_duration);
  }
}
