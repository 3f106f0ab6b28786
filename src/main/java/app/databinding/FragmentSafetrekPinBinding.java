/*
 * Declares the abstract binding for the fragment_safetrek_pin layout. It keeps final references to
 * its containers, title, subtitle, error and forgot texts, ten digit keys, an enter key, a delete
 * button, a submit button and a dot indicator. It holds no bindable variables, so callers reach
 * and update the views only through these fields. The factories without a component argument
 * substitute DataBindingUtil's default component and forward to deprecated Object-typed overloads.
 * Those overloads call ViewDataBinding with the layout resource and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class FragmentSafetrekPinBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout pinLayout;

  @NonNull
  public final ConstraintLayout pinContainer;

  @NonNull
  public final LinearLayout buttonRow;

  /**
   * The digit keys keyZero to keyNine are declared out of numeric order, mixed in with layout
   * views, so code that walks the keypad has to name each key rather than rely on field order.
   */
  @NonNull
  public final ButtonPlus keyOne;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final ButtonPlus keyTwo;

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final ButtonPlus keyThree;

  @NonNull
  public final ButtonPlus keyFour;

  @NonNull
  public final ButtonPlus keyFive;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ConstraintLayout indicatorLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextViewPlus errorText;

  @NonNull
  public final ButtonPlus keySix;

  @NonNull
  public final ButtonPlus keySeven;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout dotsLayout;

  /**
   * One CircleView is exposed; dotsLayout is its own field, so other children of it are reached
   * through that layout.
   */
  @NonNull
  public final CircleView pinDot;

  @NonNull
  public final ButtonPlus keyEight;

  @NonNull
  public final ButtonPlus keyNine;

  @NonNull
  public final TextViewPlus forgotText;

  @NonNull
  public final ButtonPlus keyZero;

  /**
   * keyEnter and submitButton are separate ButtonPlus references, and deleteButton is an image
   * button rather than a ButtonPlus.
   */
  @NonNull
  public final ButtonPlus keyEnter;

  @NonNull
  public final AppCompatImageButton deleteButton;

  @NonNull
  public final ButtonPlus submitButton;

  /**
   * Every view argument is positional and many share a type, especially the ButtonPlus keys and
   * the ConstraintLayout containers. The subclass's super call must list them in exactly this
   * order, because a swap still compiles but wires the wrong views to these fields.
   */
  public FragmentSafetrekPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout pinLayout, ConstraintLayout pinContainer, LinearLayout buttonRow,
      ButtonPlus keyOne, TextViewPlus titleText, ButtonPlus keyTwo, TextViewPlus subtitleText,
      ButtonPlus keyThree, ButtonPlus keyFour, FrameLayout titleContainer, ButtonPlus keyFive,
      ConstraintLayout indicatorLayout, AppCompatImageView backIcon, ConstraintLayout topLayout,
      TextViewPlus errorText, GridLayout keypadGrid, ButtonPlus keySix, ButtonPlus keySeven,
      ConstraintLayout bottomLayout, LinearLayout dotsLayout, AppCompatImageView pinIcon,
      CircleView pinDot, ButtonPlus keyEight, ButtonPlus keyNine, TextViewPlus forgotText,
      ButtonPlus keyZero, ButtonPlus keyEnter, AppCompatImageButton deleteButton,
      ButtonPlus submitButton) {
    // The component and local field count go to ViewDataBinding first, before any view reference
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.pinLayout = pinLayout;
    this.pinContainer = pinContainer;
    this.buttonRow = buttonRow;
    this.keyOne = keyOne;
    this.titleText = titleText;
    this.keyTwo = keyTwo;
    this.subtitleText = subtitleText;
    this.keyThree = keyThree;
    this.keyFour = keyFour;
    this.keyFive = keyFive;
    this.backIcon = backIcon;
    this.indicatorLayout = indicatorLayout;
    this.topLayout = topLayout;
    this.errorText = errorText;
    this.keySix = keySix;
    this.keySeven = keySeven;
    this.bottomLayout = bottomLayout;
    this.dotsLayout = dotsLayout;
    this.pinDot = pinDot;
    this.keyEight = keyEight;
    this.keyNine = keyNine;
    this.forgotText = forgotText;
    this.keyZero = keyZero;
    this.keyEnter = keyEnter;
    this.deleteButton = deleteButton;
    this.submitButton = submitButton;
  }

  /**
   * Inflates without a parent, using the default DataBindingComponent.
   */
  @NonNull
  public static FragmentSafetrekPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSafetrekPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view is returned detached and gets
    // no parent-generated layout params at inflation time.
    return (FragmentSafetrekPinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_safetrek_pin, null, false, component);
  }

  @NonNull
  public static FragmentSafetrekPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the overload above, but inflated against root so its layout params apply;
    // attachToRoot decides whether it is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentSafetrekPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout id passed here is the one bound to this class.
    return (FragmentSafetrekPinBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_safetrek_pin, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static FragmentSafetrekPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSafetrekPinBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for the layout id and attaches it to the view; the
    // result is cast to this type.
    return (FragmentSafetrekPinBinding)bind(component, view, R.layout.fragment_safetrek_pin);
  }
}
