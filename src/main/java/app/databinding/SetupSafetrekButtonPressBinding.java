/*
 * Binds the fragment_setup_safetrek_button_press layout. It exposes a title and description, a
 * press ButtonPlus, two image views, two CircleView dots and a FrameLayout container. The
 * constructor passes the root and local field count to ViewDataBinding before storing the views.
 * Every inflate overload and both bind overloads reach ViewDataBinding with the same layout id.
 * The default component is used whenever none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SetupSafetrekButtonPressBinding extends ViewDataBinding {

  @NonNull
  public final TextViewPlus title;

  @NonNull
  public final ButtonPlus pressButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextViewPlus description;

  @NonNull
  public final AppCompatImageView image;

  /**
   * firstDot and secondDot are separate fields, so code must pick a dot by name rather than by
   * index.
   */
  @NonNull
  public final CircleView firstDot;

  @NonNull
  public final CircleView secondDot;

  @NonNull
  public final FrameLayout container;

  /**
   * Eight views are stored after the superclass call. firstDot and secondDot share a type, so
   * argument order alone sets which is which.
   */
  public SetupSafetrekButtonPressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus title, ButtonPlus pressButton, AppCompatImageView icon,
      TextViewPlus description, AppCompatImageView image, AppCompatImageView gif,
      CircleView firstDot, CircleView secondDot, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.pressButton = pressButton;
    this.icon = icon;
    this.description = description;
    this.image = image;
    this.firstDot = firstDot;
    this.secondDot = secondDot;
    this.container = container;
  }

  @NonNull
  public static SetupSafetrekButtonPressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetupSafetrekButtonPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through the four-argument form with DataBindingUtil's default component, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupSafetrekButtonPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetupSafetrekButtonPressBinding>inflateInternal(inflater, R.layout.fragment_setup_safetrek_button_press, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SetupSafetrekButtonPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller adds the root wherever it belongs.
    return ViewDataBinding.<SetupSafetrekButtonPressBinding>inflateInternal(inflater, R.layout.fragment_setup_safetrek_button_press, null, false, component);
  }

  public static SetupSafetrekButtonPressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupSafetrekButtonPressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding of this type for the
    // fragment_setup_safetrek_button_press id.
    return (SetupSafetrekButtonPressBinding)bind(component, view, R.layout.fragment_setup_safetrek_button_press);
  }
}
