/*
 * Wraps the edit_text_with_label layout. Its text field, label and divider are exposed as final
 * fields that the constructor sets once. The static inflate overloads create the view tree, and
 * the bind overloads attach to one that already exists. Both pass this layout's id to
 * ViewDataBinding and use DataBindingUtil's default component when the caller gives none. Because
 * the fields are final, the view references never change for the life of an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public abstract class EditTextWithLabelBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView labelView;

  @NonNull
  public final View divider;

  public EditTextWithLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editText, AppCompatTextView labelView, View divider) {
    // The base constructor has to run first. The three view references are then stored exactly as
    // passed, so they point at the same views as the tree under _root.
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.labelView = labelView;
    this.divider = divider;
  }

  @NonNull
  public static EditTextWithLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the deprecated two-argument form, which inflates with a null parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditTextWithLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on every call, so a component registered later through
    // DataBindingUtil applies to later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditTextWithLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters for the
    // new view and does not become its parent.
    return ViewDataBinding.<EditTextWithLabelBinding>inflateInternal(inflater, R.layout.edit_text_with_label, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EditTextWithLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null, so no layout parameters come from a parent.
    return ViewDataBinding.<EditTextWithLabelBinding>inflateInternal(inflater, R.layout.edit_text_with_label, null, false, component);
  }

  public static EditTextWithLabelBinding bind(@NonNull View _root) {
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditTextWithLabelBinding bind(@NonNull View _root,
      @Nullable Object component) {
    // Throws ClassCastException if the binding produced for this layout id is not an
    // EditTextWithLabelBinding.
    return (EditTextWithLabelBinding)bind(component, _root, R.layout.edit_text_with_label);
  }
}
