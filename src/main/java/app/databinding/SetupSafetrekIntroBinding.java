/*
 * Binds the SafeTrek intro setup layout and exposes its continue button. Inflation goes through
 * ViewDataBinding.inflateInternal and binding through ViewDataBinding.bind, both with
 * R.layout.fragment_setup_safetrek_intro. Overloads without a component argument pass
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

public abstract class SetupSafetrekIntroBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus continueButton;

  /**
   * The super call stores the component and root and prepares the observer slots before
   * continueButton is assigned.
   */
  public SetupSafetrekIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus continueButton, TextViewPlus textRows) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
  }

  @NonNull
  public static SetupSafetrekIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetupSafetrekIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupSafetrekIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. A null root leaves it detached.
    return ViewDataBinding.<SetupSafetrekIntroBinding>inflateInternal(inflater, R.layout.fragment_setup_safetrek_intro, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SetupSafetrekIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned root view itself.
    return ViewDataBinding.<SetupSafetrekIntroBinding>inflateInternal(inflater, R.layout.fragment_setup_safetrek_intro, null, false, component);
  }

  public static SetupSafetrekIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupSafetrekIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of fragment_setup_safetrek_intro. The cast relies on the binding for
    // that id being this class.
    return (SetupSafetrekIntroBinding)bind(component, view, R.layout.fragment_setup_safetrek_intro);
  }
}
