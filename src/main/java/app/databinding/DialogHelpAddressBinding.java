/*
 * Binds the fragment_dialog_help_address layout for a help dialog made of a title, instruction and
 * card texts, a toll-free text and an OK button. The binding exposes no view fields, so callers
 * reach those views through getRoot(). Inflation and binding follow the same overload pattern as
 * the other bindings here: inflate ends in inflateInternal with this layout id, and bind casts the
 * base bind result, with DataBindingUtil's default component used when none is given.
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
import is.torratia.canary.ui.views.TextViewPlus;

@SuppressWarnings("unchecked")
public abstract class DialogHelpAddressBinding extends ViewDataBinding {
  public DialogHelpAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus addressIncorrectDialogTitle,
      TextViewPlus addressIncorrectDialogInstructions1, TextViewPlus addressIncorrectDialogCards,
      TextViewPlus addressIncorrectDialogInstructions2, TextViewPlus tollFree, ButtonPlus okButton) {
    // Only the component, root and field count go to the base class, which keeps the root that
    // getRoot() later returns.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogHelpAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogHelpAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a real root and false, the dialog content gets layout parameters from root but stays
    // detached until the caller adds it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHelpAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component path; with attachToRoot true the inflated tree is added to root before it
    // is returned.
    return ViewDataBinding.<DialogHelpAddressBinding>inflateInternal(inflater, R.layout.fragment_dialog_help_address, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogHelpAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the view comes back detached and without parent layout parameters.
    return ViewDataBinding.<DialogHelpAddressBinding>inflateInternal(inflater, R.layout.fragment_dialog_help_address, null, false, component);
  }

  public static DialogHelpAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHelpAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of a fragment_dialog_help_address layout.
    return (DialogHelpAddressBinding)bind(component, view, R.layout.fragment_dialog_help_address);
  }
}
