/*
 * Gives typed access to the doneButton of the setup completion layout that this class inflates.
 * Callers get an instance either by inflating the layout through an inflate overload or by
 * wrapping an inflated view with bind. The data binding runtime picks the concrete subclass by
 * layout id. Overloads that omit a component substitute DataBindingUtil.getDefaultComponent() and
 * delegate to the overload that takes one.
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

public abstract class SafetrekCompleteBinding extends ViewDataBinding {

  @NonNull
  public final ButtonPlus doneButton;

  public SafetrekCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus doneButton, TextViewPlus finishedText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Of the two views passed in, the button is the one stored, so it is the handle callers use to
    // react to completion.
    this.doneButton = doneButton;
  }

  @Deprecated
  @NonNull
  public static SafetrekCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned root is detached until the caller adds it.
    return ViewDataBinding.<SafetrekCompleteBinding>inflateInternal(inflater, R.layout.fragment_setup_safetrek_complete, null, false, component);
  }

  @NonNull
  public static SafetrekCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SafetrekCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SafetrekCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; when false root only supplies layout
    // parameters.
    return ViewDataBinding.<SafetrekCompleteBinding>inflateInternal(inflater, R.layout.fragment_setup_safetrek_complete, root, attachToRoot, component);
  }


  @Deprecated
  public static SafetrekCompleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the registered binding, and the cast depends on the view having been
    // inflated from this layout.
    return (SafetrekCompleteBinding)bind(component, view, R.layout.fragment_setup_safetrek_complete);
  }

  public static SafetrekCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
