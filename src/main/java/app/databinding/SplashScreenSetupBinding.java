/*
 * Exposes the views of the splash setup screen, including login and email fields, a TextureView, a
 * switch and several buttons, and has no bindable inputs. A caller inflates or binds it, then
 * works with the final view fields directly. nextButton and preferencesButton are assigned the
 * same argument, so listeners or visibility set through either one affect a single view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SplashScreenSetupBinding extends ViewDataBinding {
  @NonNull
  public final EditTextWithLabel usernameField;

  @NonNull
  public final EditTextWithLabel passwordField;

  @NonNull
  public final ButtonPlus loginButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final Button cancelButton;

  /**
   * A TextureView, so its content is drawn as part of the normal view hierarchy and can be moved
   * and transformed with the other views.
   */
  @NonNull
  public final TextureView previewView;

  @NonNull
  public final EditTextWithLabel emailInput;

  @NonNull
  public final SwitchCompat rememberSwitch;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final Button nextButton;

  /** The preferences button: the same view as nextButton. */
  @NonNull
  public final Button preferencesButton;

  @NonNull
  public final ButtonPlus skipButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final RelativeLayout helpLayout;

  @NonNull
  public final ButtonPlus registerButton;

  @NonNull
  public final RelativeLayout progressLayout;

  public SplashScreenSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoIcon, EditTextWithLabel usernameField, EditTextWithLabel passwordField,
      ButtonPlus loginButton, ConstraintLayout contentLayout, TextViewPlus titleText,
      Button cancelButton, TextViewPlus instructionText, TextureView previewView,
      EditTextWithLabel emailInput, SwitchCompat rememberSwitch, LinearLayout buttonBar,
      Button nextButton, ButtonPlus skipButton, ConstraintLayout footerLayout,
      RelativeLayout helpLayout, ButtonPlus registerButton, RelativeLayout progressLayout,
      TextViewPlus noticeText) {
    // Each field is set from the argument of the same name, except preferencesButton; all are
    // final, so none can be reassigned later.
    super(_bindingComponent, _root, _localFieldCount);
    this.usernameField = usernameField;
    this.passwordField = passwordField;
    this.loginButton = loginButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.cancelButton = cancelButton;
    this.previewView = previewView;
    this.emailInput = emailInput;
    this.rememberSwitch = rememberSwitch;
    this.buttonBar = buttonBar;
    this.nextButton = nextButton;
    this.preferencesButton = nextButton;
    this.skipButton = skipButton;
    this.footerLayout = footerLayout;
    this.helpLayout = helpLayout;
    this.registerButton = registerButton;
    this.progressLayout = progressLayout;
  }

  @NonNull
  public static SplashScreenSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is added here, then a null root and a false attach flag, and finally
    // inflateInternal is called with the splash layout.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SplashScreenSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When inflating from a fragment's onCreateView, pass the container as root with attachToRoot
    // false, so layout parameters come from it while the fragment adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashScreenSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All four inflate overloads end either here or in the two-argument form, so changing the
    // layout id means changing both.
    return ViewDataBinding.<SplashScreenSetupBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_setup_splash_screen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SplashScreenSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SplashScreenSetupBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_setup_splash_screen, null, false, component);
  }

  public static SplashScreenSetupBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the splash layout, without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashScreenSetupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind choosing this class for the splash layout id.
    return (SplashScreenSetupBinding)bind(component, view, is.torratia.canary.production_beta.R.layout.fragment_setup_splash_screen);
  }
}
