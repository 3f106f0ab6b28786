/*
 * Abstract binding for the fragment_invite_secondary_emergency_contact layout, reached through
 * static inflate and bind factories. Overloads without a binding component pass DataBindingUtil's
 * default component to their deprecated counterparts. Those counterparts call ViewDataBinding's
 * inflateInternal or bind with this layout id and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class InviteSecondaryEmergencyContactBinding extends ViewDataBinding {
  public InviteSecondaryEmergencyContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus titleText, AppCompatButton skipButton,
      RecyclerView contactsList, TextViewPlus contactText, TextViewPlus subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static InviteSecondaryEmergencyContactBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the root view to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InviteSecondaryEmergencyContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (InviteSecondaryEmergencyContactBinding)inflateInternal(inflater, R.layout.fragment_invite_secondary_emergency_contact, null, false, bindingComponent);
  }

  @NonNull
  public static InviteSecondaryEmergencyContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup  root, boolean attachToRoot) {
    // root may be null, in which case attachToRoot is ignored and the view is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InviteSecondaryEmergencyContactBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup  root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Throws ClassCastException if the binding made for this layout is not of this type.
    return (InviteSecondaryEmergencyContactBinding)inflateInternal(inflater, R.layout.fragment_invite_secondary_emergency_contact, root, attachToRoot, bindingComponent);
  }

  public static InviteSecondaryEmergencyContactBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteSecondaryEmergencyContactBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of this same layout for the binding to match.
    return (InviteSecondaryEmergencyContactBinding)bind(bindingComponent, view, R.layout.fragment_invite_secondary_emergency_contact);
  }
}
