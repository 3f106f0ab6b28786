/*
 * Gives typed access to the add-secondary-contact layout through the data-binding library. Every
 * static factory ends in either bind(component, view, layoutId) or inflateInternal(...) with
 * R.layout.fragment_add_secondary_contact, then casts the returned ViewDataBinding to this class.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent() first.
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
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class AddSecondaryContactBinding extends ViewDataBinding {
  public AddSecondaryContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextWithLabel contactAddress, EditTextWithLabel contactEmail,
      EditTextWithLabel contactName, ButtonPlus submitButton,
      EditTextWithLabel contactNotes, EditTextWithLabel contactPhone) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Attaches this binding to a view already inflated from fragment_add_secondary_contact. It only
   * adds the default component and hands off to the two-argument overload.
   */
  public static AddSecondaryContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddSecondaryContactBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id passed here decides which binding the library builds, so the cast holds only
    // while fragment_add_secondary_contact stays mapped to this class.
    return (AddSecondaryContactBinding)bind(bindingComponent, view, R.layout.fragment_add_secondary_contact);
  }

  @NonNull
  public static AddSecondaryContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddSecondaryContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddSecondaryContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (AddSecondaryContactBinding)inflateInternal(inflater, R.layout.fragment_add_secondary_contact, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static AddSecondaryContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the layout's root unattached, and
    // LayoutInflater then ignores the root element's layout parameters. Callers that need those
    // parameters should use the overload that takes a parent.
    return (AddSecondaryContactBinding)inflateInternal(inflater, R.layout.fragment_add_secondary_contact, null, false, bindingComponent);
  }
}
