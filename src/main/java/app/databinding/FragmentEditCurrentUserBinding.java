/*
 * Holds typed references for the edit-current-user screen: header and footer texts, and a form
 * container with first name, last name, email, phone and password inputs. It also holds a save
 * button and the binding of an included avatar row. All inflate and bind overloads resolve to
 * library calls for that one layout, using the default binding component when none is passed.
 * Beyond storing views, the constructor registers the included row's binding as a child, so this
 * binding drives when that row rebinds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;

@SuppressWarnings("deprecation")
public abstract class FragmentEditCurrentUserBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus headerText;

  @NonNull
  public final SettingsListRowAvatarBinding includedBinding;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final EditTextWithLabel firstNameInput;

  @NonNull
  public final EditTextWithLabel lastNameInput;

  @NonNull
  public final EditTextWithLabel emailInput;

  @NonNull
  public final EditTextWithLabel phoneInput;

  @NonNull
  public final EditTextWithLabel passwordInput;

  @NonNull
  public final ButtonPlus saveButton;

  @NonNull
  public final TextViewPlus footerText;

  public FragmentEditCurrentUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus headerText, SettingsListRowAvatarBinding includedBinding,
      LinearLayout formContainer, EditTextWithLabel firstNameInput, EditTextWithLabel lastNameInput,
      EditTextWithLabel emailInput, EditTextWithLabel phoneInput, View dividerLine,
      EditTextWithLabel passwordInput, ButtonPlus saveButton, TextViewPlus footerText) {
    // Views arrive from the subclass in a fixed order. Several inputs share a type and could be
    // swapped here without a compile error, so keep this order aligned with the caller's
    // arguments.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.includedBinding = includedBinding;
    // Must come after the assignment above, or a null would be registered. It hands the include to
    // the base class, which makes this binding its container, so the include's rebind requests are
    // routed through here.
    setContainedBinding(this.includedBinding);
    this.formContainer = formContainer;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.passwordInput = passwordInput;
    this.saveButton = saveButton;
    this.footerText = footerText;
  }

  @NonNull
  public static FragmentEditCurrentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditCurrentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditCurrentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout is attached only when root is non-null and attachToRoot is true; otherwise root,
    // if given, only supplies layout parameters.
    return (FragmentEditCurrentUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_current_user, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentEditCurrentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentEditCurrentUserBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_current_user, null, false, bindingComponent);
  }

  public static FragmentEditCurrentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditCurrentUserBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from the edit-current-user layout.
    return (FragmentEditCurrentUserBinding)bind(bindingComponent, view, R.layout.fragment_edit_current_user);
  }
}
