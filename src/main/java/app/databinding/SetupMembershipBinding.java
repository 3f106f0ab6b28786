/*
 * Binding for the membership setup step, holding one text view and no variables. Static inflate
 * and bind overloads let callers create the fragment_setup_membership layout or attach to an
 * existing copy. The overloads taking an explicit component are deprecated; the others use
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SetupMembershipBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus membershipText;

  /**
   * Stores the single text view passed in. The base constructor keeps the root reachable through
   * getRoot().
   */
  public SetupMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus membershipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.membershipText = membershipText;
  }

  @NonNull
  public static SetupMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetupMembershipBinding>inflateInternal(inflater, R.layout.fragment_setup_membership, root, attachToRoot, component);
  }

  @NonNull
  public static SetupMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so attributes on the layout's root that depend on a parent are
    // not applied.
    return ViewDataBinding.<SetupMembershipBinding>inflateInternal(inflater, R.layout.fragment_setup_membership, null, false, component);
  }

  public static SetupMembershipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupMembershipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_setup_membership.
    return (SetupMembershipBinding)bind(component, view, R.layout.fragment_setup_membership);
  }
}
