/*
 * Declares the abstract binding for the fragment_premium_service_learn_more layout. It keeps seven
 * typed view references and holds three bindable variables whose setters a concrete subclass
 * supplies. It also offers static inflate and bind factories. Each factory without a component
 * argument fills in DataBindingUtil's default component and forwards to its deprecated
 * Object-typed overload. That overload calls ViewDataBinding with the layout resource and casts
 * the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.location.Location2;
import app.subscription.DeviceSubscription;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class FragmentPremiumLearnMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus titleView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final TextViewPlus bodyText;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Backing fields for the bindable variables; the getters below return them as they are, and the
   * abstract setters are where a subclass stores them.
   */
  @Bindable
  public Location2 mDevice;

  @Bindable
  public DeviceSubscription mViewState;

  @Bindable
  public View mAnchorView;

  /**
   * View arguments are positional and several share a type, such as the TextViewPlus and
   * AppCompatImageView ones. A subclass super call that swaps two of them would still compile but
   * bind the wrong views.
   */
  public FragmentPremiumLearnMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus titleView, Button actionButton,
      LinearLayout contentLayout, TextViewPlus subtitleView, AppCompatImageView leftIcon,
      AppCompatImageView rightIcon, LinearLayout iconLayout, TextViewPlus bodyText,
      TextViewPlus captionView, ViewPager2 pager) {
    // _localFieldCount sizes ViewDataBinding's tracking of observed fields; it is passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.bodyText = bodyText;
    this.pager = pager;
  }

  /**
   * Abstract: the concrete subclass decides what storing the device does beyond setting mDevice,
   * while getDevice just returns the field.
   */
  public abstract void setDevice(@Nullable Location2 device);

  @Nullable
  public Location2 getDevice() {
    return mDevice;
  }

  /**
   * Same split as setDevice: the subclass stores the value and getViewState reads mViewState back.
   */
  public abstract void setViewState(@Nullable DeviceSubscription viewState);

  @Nullable
  public DeviceSubscription getViewState() {
    return mViewState;
  }

  public abstract void setAnchorView(@Nullable View anchorView);

  @Nullable
  public View getAnchorView() {
    return mAnchorView;
  }

  /**
   * Inflates without a parent, using the default DataBindingComponent.
   */
  @NonNull
  public static FragmentPremiumLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPremiumLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached until the caller
    // adds it to a view group.
    return (FragmentPremiumLearnMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_premium_service_learn_more, null, false, component);
  }

  @NonNull
  public static FragmentPremiumLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, attachToRoot decides whether the inflated view is added to it now or
    // only gets root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FragmentPremiumLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentPremiumLearnMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_premium_service_learn_more, root, attachToRoot, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one, again with the default
   * component.
   */
  public static FragmentPremiumLearnMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentPremiumLearnMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id and attaches it to the view;
    // the result is cast to this type.
    return (FragmentPremiumLearnMoreBinding)bind(component, view, R.layout.fragment_premium_service_learn_more);
  }
}
