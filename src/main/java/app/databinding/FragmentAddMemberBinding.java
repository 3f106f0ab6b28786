/*
 * Exposes the add-a-member form's views as typed fields: name, email, phone and notes inputs plus
 * the add button. The inflate overloads resolve to ViewDataBinding.inflateInternal with that
 * form's layout, and the bind overloads resolve to ViewDataBinding.bind. Each fills in the default
 * binding component when none is given. The class is abstract, so the instance returned is a
 * subclass that looked up the five views and passed them to the constructor.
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

@SuppressWarnings("deprecation")
public abstract class FragmentAddMemberBinding extends ViewDataBinding {
  @NonNull
  public final EditTextWithLabel nameInput;

  @NonNull
  public final EditTextWithLabel emailInput;

  @NonNull
  public final EditTextWithLabel phoneInput;

  @NonNull
  public final ButtonPlus addButton;

  @NonNull
  public final EditTextWithLabel notesInput;

  public FragmentAddMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextWithLabel nameInput, EditTextWithLabel emailInput, EditTextWithLabel phoneInput,
      ButtonPlus addButton, EditTextWithLabel notesInput) {
    // Parameter order is the order in which the subclass passes views. Swapping two of the
    // same-typed inputs would still compile but would bind the wrong widgets.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.addButton = addButton;
    this.notesInput = notesInput;
  }

  @NonNull
  public static FragmentAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view.
    return (FragmentAddMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_a_member, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static FragmentAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentAddMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_a_member, null, false, bindingComponent);
  }

  public static FragmentAddMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddMemberBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Expects the view to be the root of the add-a-member layout. The cast fails if that layout
    // maps to a different binding type.
    return (FragmentAddMemberBinding)bind(bindingComponent, view, R.layout.fragment_add_a_member);
  }
}
