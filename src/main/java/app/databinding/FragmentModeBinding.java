/*
 * Abstract binding for the fragment_mode layout. It holds final references to the layout's texts,
 * icons, cards, switch, action button and constraint layouts, and a concrete subclass supplies
 * them through the constructor in parameter order. Every static inflate and bind overload ends in
 * one of the deprecated variants. Those take a component object and call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_mode layout id. The
 * non-deprecated overloads fill in the default component from DataBindingUtil. No bindable
 * variables are declared here, so callers work with the view fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentModeBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final is.torratia.canary.ui.views.TextViewPlus firstText;

  @androidx.annotation.NonNull
  public final is.torratia.canary.ui.views.TextViewPlus secondText;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView firstIcon;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView secondIcon;

  @androidx.annotation.NonNull
  public final androidx.cardview.widget.CardView firstCard;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView thirdIcon;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout optionsLayout;

  @androidx.annotation.NonNull
  public final is.torratia.canary.ui.views.TextViewPlus thirdText;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView fourthIcon;

  @androidx.annotation.NonNull
  public final androidx.cardview.widget.CardView secondCard;

  @androidx.annotation.NonNull
  public final is.torratia.canary.ui.views.TextViewPlus fourthText;

  @androidx.annotation.NonNull
  public final is.torratia.canary.ui.views.ButtonPlus actionButton;

  @androidx.annotation.NonNull
  public final is.torratia.canary.ui.views.TextViewPlus fifthText;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView fifthIcon;

  @androidx.annotation.NonNull
  public final androidx.cardview.widget.CardView thirdCard;

  @androidx.annotation.NonNull
  public final is.torratia.canary.ui.views.TextViewPlus sixthText;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout firstLayout;

  @androidx.annotation.NonNull
  public final is.torratia.canary.ui.views.TextViewPlus seventhText;

  @androidx.annotation.NonNull
  public final is.torratia.canary.ui.views.TextViewPlus eighthText;

  /**
   * The only two-state control among the fields; its checked state is not bound here, so callers
   * read and set it themselves.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.SwitchCompat modeSwitch;

  @androidx.annotation.NonNull
  public final is.torratia.canary.ui.views.TextViewPlus ninthText;

  @androidx.annotation.NonNull
  public final is.torratia.canary.ui.views.TextViewPlus tenthText;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView sixthIcon;

  @androidx.annotation.NonNull
  public final androidx.cardview.widget.CardView fourthCard;

  @androidx.annotation.NonNull
  public final is.torratia.canary.ui.views.TextViewPlus eleventhText;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout secondLayout;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout thirdLayout;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fourthLayout;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout fifthLayout;

  // otherView is accepted but not kept as a field
  public FragmentModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      is.torratia.canary.ui.views.TextViewPlus firstText,
      is.torratia.canary.ui.views.TextViewPlus secondText,
      androidx.appcompat.widget.AppCompatImageView firstIcon,
      androidx.appcompat.widget.AppCompatImageView secondIcon,
      androidx.cardview.widget.CardView firstCard,
      androidx.appcompat.widget.AppCompatImageView thirdIcon, android.widget.LinearLayout optionsLayout,
      is.torratia.canary.ui.views.TextViewPlus thirdText,
      androidx.appcompat.widget.AppCompatImageView fourthIcon,
      androidx.cardview.widget.CardView secondCard, is.torratia.canary.ui.views.TextViewPlus fourthText,
      is.torratia.canary.ui.views.ButtonPlus actionButton,
      is.torratia.canary.ui.views.TextViewPlus fifthText,
      androidx.appcompat.widget.AppCompatImageView fifthIcon, androidx.cardview.widget.CardView thirdCard,
      is.torratia.canary.ui.views.TextViewPlus sixthText,
      androidx.constraintlayout.widget.ConstraintLayout fifthLayout, View otherView,
      is.torratia.canary.ui.views.TextViewPlus seventhText,
      is.torratia.canary.ui.views.TextViewPlus eighthText,
      androidx.appcompat.widget.SwitchCompat modeSwitch,
      is.torratia.canary.ui.views.TextViewPlus ninthText,
      is.torratia.canary.ui.views.TextViewPlus tenthText,
      androidx.appcompat.widget.AppCompatImageView sixthIcon, androidx.cardview.widget.CardView fourthCard,
      is.torratia.canary.ui.views.TextViewPlus eleventhText,
      androidx.constraintlayout.widget.ConstraintLayout firstLayout,
      androidx.constraintlayout.widget.ConstraintLayout secondLayout,
      androidx.constraintlayout.widget.ConstraintLayout thirdLayout,
      androidx.constraintlayout.widget.ConstraintLayout fourthLayout) {
    // _localFieldCount is passed straight to ViewDataBinding as the number of observable fields
    // the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow field order, not parameter order. fifthLayout arrives right after
    // sixthText and firstLayout right after eleventhText. A subclass that swaps two arguments of
    // the same type would still compile but would store the wrong view.
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstCard = firstCard;
    this.thirdIcon = thirdIcon;
    this.optionsLayout = optionsLayout;
    this.thirdText = thirdText;
    this.fourthIcon = fourthIcon;
    this.secondCard = secondCard;
    this.fourthText = fourthText;
    this.actionButton = actionButton;
    this.fifthText = fifthText;
    this.fifthIcon = fifthIcon;
    this.thirdCard = thirdCard;
    this.sixthText = sixthText;
    // firstLayout is the parameter that comes after eleventhText, not after sixthText.
    this.firstLayout = firstLayout;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.modeSwitch = modeSwitch;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.sixthIcon = sixthIcon;
    this.fourthCard = fourthCard;
    this.eleventhText = eleventhText;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    // fifthLayout is the parameter that comes before otherView.
    this.fifthLayout = fifthLayout;
  }

  @androidx.annotation.NonNull
  public static FragmentModeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; either way root supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static FragmentModeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so layout params set on the XML root have no
    // parent to resolve against.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static FragmentModeBinding bind(@androidx.annotation.NonNull View view) {
    // Binds a view that was already inflated from fragment_mode instead of inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static FragmentModeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mode through DataBindingUtil and returns the
    // binding typed as this class.
    return androidx.databinding.ViewDataBinding.<FragmentModeBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_mode, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static FragmentModeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Same as the four-argument inflate with root null and attachToRoot false.
    return androidx.databinding.ViewDataBinding.<FragmentModeBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_mode, null, false, component);
  }

  @Deprecated
  public static FragmentModeBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // With Object as the first argument, this call resolves to ViewDataBinding's static bind
    // rather than back to these overloads. The cast is needed because that method returns the base
    // binding type.
    return (FragmentModeBinding)bind(component, view, is.torratia.canary.production_beta.R.layout.fragment_mode);
  }
}
