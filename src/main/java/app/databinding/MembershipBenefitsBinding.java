/*
 * Binding for the membership benefits panel, holding its benefits container, an optional primary
 * button and four model values: a Location, a visibility flag, a Location2 plan and an anchor
 * view. The flag, the plan and the anchor are @Bindable with abstract setters, so setting them
 * goes through the implementation, while setLocation only stores its value. The button is looked
 * up by id on the root during construction. Inflate and bind overloads all target
 * layout_membership_benefits.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.location.Location;
import app.location.Location2;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;

public abstract class MembershipBenefitsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout benefitsContainer;

  /** The panel's add-membership button, found by its id. */
  @Nullable
  public final ButtonPlus primaryButton;

  /** The location the panel offers the membership for. */
  @Nullable
  public Location mLocation;

  /**
   * A boxed Boolean, so null is a third state besides true and false. getBenefitsVisible returns
   * it as stored and is null until it is set.
   */
  @Bindable
  public Boolean mBenefitsVisible;

  @Bindable
  public Location2 mPlan;

  @Bindable
  public View mAnchorView;

  public MembershipBenefitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus txtBenefitsTitle, LinearLayout benefitsContainer, TriangleView arrowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitsContainer = benefitsContainer;
    // Looked up by id rather than passed in. findViewById also checks the root itself and returns
    // null when no view in the tree has add_membership_btn, which the @Nullable mark reflects.
    this.primaryButton = _root.findViewById(R.id.add_membership_btn);
  }

  /**
   * A plain assignment that notifies no one, unlike the three abstract setters, so this call by
   * itself schedules no rebinding of the views.
   */
  public void setLocation(@Nullable Location location) {
    mLocation = location;
  }

  public abstract void setBenefitsVisible(@Nullable Boolean benefitsVisible);

  @Nullable
  public Boolean getBenefitsVisible() {
    return mBenefitsVisible;
  }

  public abstract void setPlan(@Nullable Location2 plan);

  @Nullable
  public Location2 getPlan() {
    return mPlan;
  }

  /**
   * Abstract like setPlan and setBenefitsVisible. getAnchorView returns whatever was last stored
   * in mAnchorView, or null.
   */
  public abstract void setAnchorView(@Nullable View anchorView);

  @Nullable
  public View getAnchorView() {
    return mAnchorView;
  }

  @NonNull
  public static MembershipBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MembershipBenefitsBinding>inflateInternal(inflater, R.layout.layout_membership_benefits, null, false, component);
  }

  @NonNull
  public static MembershipBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MembershipBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MembershipBenefitsBinding>inflateInternal(inflater, R.layout.layout_membership_benefits, root, attachToRoot, component);
  }

  public static MembershipBenefitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MembershipBenefitsBinding bind(@NonNull View view, @Nullable Object component) {
    return (MembershipBenefitsBinding)bind(component, view, R.layout.layout_membership_benefits);
  }
}
