/*
 * Exposes the tutorial alert layout through a binding that keeps two of its views, the confirm
 * button and the icon, as fields. All bind and inflate overloads resolve to
 * R.layout.alert_tutorial and cast the library's result to this class. They default the binding
 * component when none is given.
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

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class AlertTutorialBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus confirmButton;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Of the fourteen views passed in, confirmButton (seventh) and iconView (last) are the ones
   * stored. iconView shares the AppCompatImageView type with three other parameters, so moving it
   * compiles but binds a different image view.
   */
  public AlertTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus alertDescription, AppCompatImageView articleImageView,
      TextViewPlus articleTitle, TextViewPlus captionLabel, AppCompatImageView confirmButtonIcon,
      TextViewPlus confirmButtonLabel, ButtonPlus confirmButton,
      TextViewPlus confirmButtonStatus, AppCompatImageView footerDivider,
      TextViewPlus footerText, RelativeLayout tutorialContainer,
      TextViewPlus tutorialTitle, TextViewPlus tutorialTitleInfo,
      AppCompatImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.iconView = iconView;
  }

  public static AlertTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertTutorialBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on alert_tutorial being mapped to this binding class, because the layout id
    // chooses what the library builds.
    return (AlertTutorialBinding)bind(bindingComponent, view, R.layout.alert_tutorial);
  }

  @NonNull
  public static AlertTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root as a child. With false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (AlertTutorialBinding)inflateInternal(inflater, R.layout.alert_tutorial, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AlertTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (AlertTutorialBinding)inflateInternal(inflater, R.layout.alert_tutorial, null, false, bindingComponent);
  }
}
