/*
 * Abstract binding for the fragment_app_feedback_help layout, which exposes its subject, email and
 * message fields as labelled text inputs. Every inflate and bind overload ends in the base class's
 * inflateInternal or bind with that one layout id. When the caller passes no component,
 * DataBindingUtil's default component is used, and callers get back an instance typed as this
 * class.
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

public abstract class AppFeedbackHelpBinding extends ViewDataBinding {
  @NonNull
  public final EditTextWithLabel subjectField;

  @NonNull
  public final EditTextWithLabel emailField;

  @NonNull
  public final EditTextWithLabel messageField;


  /**
   * Stores the three field views supplied by the concrete subclass; the component, root and
   * observable-slot count go to the base class unchanged.
   */
  public AppFeedbackHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextWithLabel subjectField, EditTextWithLabel emailField,
      EditTextWithLabel messageField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectField = subjectField;
    this.emailField = emailField;
    this.messageField = messageField;
  }

  @NonNull
  public static AppFeedbackHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument component overload, which inflates with a null parent and
    // attachToRoot false, so the returned root is attached to nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppFeedbackHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppFeedbackHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<AppFeedbackHelpBinding>inflateInternal(inflater, R.layout.fragment_app_feedback_help, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static AppFeedbackHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<AppFeedbackHelpBinding>inflateInternal(inflater, R.layout.fragment_app_feedback_help, null, false, bindingComponent);
  }

  public static AppFeedbackHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppFeedbackHelpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root inflated from fragment_app_feedback_help; the base result is cast
    // to this type.
    return (AppFeedbackHelpBinding)bind(bindingComponent, view, R.layout.fragment_app_feedback_help);
  }
}
