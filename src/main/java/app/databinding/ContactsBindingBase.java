/*
 * Exposes the confirm-contacts layout as a typed object holding its confirm button and contacts
 * list. A subclass supplies the working binding. Every static factory ends in one of two library
 * calls, both keyed by R.layout.fragment_confirm_contacts: inflateInternal builds new views, and
 * bind wraps views that already exist. Overloads without a component pass DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class ContactsBindingBase extends ViewDataBinding {
  @NonNull
  public final ButtonPlus confirmButton;

  @NonNull
  public final RecyclerView contactsList;

  /**
   * The super call must run before the final fields are set. _localFieldCount tells the library
   * how many observed fields the subclass will register.
   */
  public ContactsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus confirmButton, RecyclerView contactsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.contactsList = contactsList;
  }

  @NonNull
  public static ContactsBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactsBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContactsBindingBase>inflateInternal(inflater, R.layout.fragment_confirm_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static ContactsBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactsBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the view detached, with no layout parameters
    // taken from a parent.
    return ViewDataBinding.<ContactsBindingBase>inflateInternal(inflater, R.layout.fragment_confirm_contacts, null, false, component);
  }

  public static ContactsBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactsBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, so the library resolves it to a
    // subclass of this type.
    return (ContactsBindingBase)bind(component, view, R.layout.fragment_confirm_contacts);
  }
}
