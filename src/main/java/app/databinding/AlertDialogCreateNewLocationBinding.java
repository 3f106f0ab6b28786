/*
 * Inflates or attaches the new-location dialog layout and exposes its cancel button, save button
 * and message text as final fields. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.alert_dialog_create_new_location, and both bind overloads end in
 * ViewDataBinding.bind with the same layout id. Overloads without a component argument fill in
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
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class AlertDialogCreateNewLocationBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus cancelButton;

  @NonNull
  public final ButtonPlus saveButton;

  @NonNull
  public final TextViewPlus messageText;

  /**
   * The views come in already found in the inflated tree. _localFieldCount goes unchanged to
   * ViewDataBinding, which sizes its table of observed local fields from it.
   */
  public AlertDialogCreateNewLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonPlus cancelButton, ButtonPlus saveButton, TextViewPlus titleText,
      TextViewPlus messageText, TextViewPlus textRows) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.messageText = messageText;
  }

  @NonNull
  public static AlertDialogCreateNewLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlertDialogCreateNewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlertDialogCreateNewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With root null nothing is
    // attached, and the layout's own root params are not resolved against a parent.
    return ViewDataBinding.<AlertDialogCreateNewLocationBinding>inflateInternal(inflater, R.layout.alert_dialog_create_new_location, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AlertDialogCreateNewLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attachment, so the caller decides where the returned root view
    // goes.
    return ViewDataBinding.<AlertDialogCreateNewLocationBinding>inflateInternal(inflater, R.layout.alert_dialog_create_new_location, null, false, component);
  }

  public static AlertDialogCreateNewLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertDialogCreateNewLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a tree inflated from this layout. The cast expects the binding made
    // for that layout id to be this class.
    return (AlertDialogCreateNewLocationBinding)bind(component, view, R.layout.alert_dialog_create_new_location);
  }
}
