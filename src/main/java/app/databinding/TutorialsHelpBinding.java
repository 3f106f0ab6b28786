/*
 * Binds fragment_tutorials_help and exposes three EditTextWithLabel fields. The constructor gives
 * the root to ViewDataBinding and stores the fields in order. Inflate builds the layout, and bind
 * wraps a view already made from it. Both use this one layout id, and the short overloads pass
 * DataBindingUtil's default component.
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
import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class TutorialsHelpBinding extends ViewDataBinding {

  @NonNull
  public final EditTextWithLabel firstField;

  @NonNull
  public final EditTextWithLabel secondField;

  @NonNull
  public final EditTextWithLabel thirdField;

  /**
   * All three fields share a type, so only argument order decides which view becomes firstField,
   * secondField or thirdField.
   */
  public TutorialsHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextWithLabel firstField, EditTextWithLabel secondField,
      EditTextWithLabel thirdField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstField = firstField;
    this.secondField = secondField;
    this.thirdField = thirdField;
  }

  @NonNull
  public static TutorialsHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TutorialsHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component and defers to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TutorialsHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TutorialsHelpBinding>inflateInternal(inflater, R.layout.fragment_tutorials_help, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TutorialsHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: no parent layout params are applied.
    return ViewDataBinding.<TutorialsHelpBinding>inflateInternal(inflater, R.layout.fragment_tutorials_help, null, false, component);
  }

  public static TutorialsHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TutorialsHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for fragment_tutorials_help to this type.
    return (TutorialsHelpBinding)bind(component, view, R.layout.fragment_tutorials_help);
  }
}
