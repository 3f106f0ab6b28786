/*
 * Exposes two buttons and five text views of the alert_pro_mon_help_is_on_the_way layout. The
 * binding is created by inflating that layout or by attaching to a view already inflated from it.
 * The factories without a component fill in the default DataBindingComponent and forward to the
 * deprecated ones, which pass the layout id to ViewDataBinding's inflateInternal or bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ProMonHelpOnTheWayBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus primaryButton;

  @NonNull
  public final ButtonPlus secondaryButton;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus messageText;

  @NonNull
  public final TextViewPlus timeText;

  @NonNull
  public final TextViewPlus statusText;

  @NonNull
  public final TextViewPlus footerText;

  /**
   * Ten views arrive but seven are stored: content, footerTitle and statusTitle have no field
   * here, so only the seven below can be reached through this binding.
   */
  public ProMonHelpOnTheWayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus primaryButton, ButtonPlus secondaryButton, RelativeLayout content,
      TextViewPlus titleText, TextViewPlus messageText, TextViewPlus timeText,
      TextViewPlus statusText, TextViewPlus footerTitle, TextViewPlus footerText,
      TextViewPlus statusTitle) {
    // The parent must be built first; it takes the component, the root view and the count of
    // observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.footerText = footerText;
  }

  @NonNull
  public static ProMonHelpOnTheWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result has no parent, so the caller must attach
    // the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProMonHelpOnTheWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMonHelpOnTheWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; a null root returns the view
    // detached.
    return ViewDataBinding.<ProMonHelpOnTheWayBinding>inflateInternal(inflater, R.layout.alert_pro_mon_help_is_on_the_way, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProMonHelpOnTheWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProMonHelpOnTheWayBinding>inflateInternal(inflater, R.layout.alert_pro_mon_help_is_on_the_way, null, false, component);
  }

  public static ProMonHelpOnTheWayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMonHelpOnTheWayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, and the cast expects one made for
    // this alert layout.
    return (ProMonHelpOnTheWayBinding)bind(component, view, R.layout.alert_pro_mon_help_is_on_the_way);
  }
}
