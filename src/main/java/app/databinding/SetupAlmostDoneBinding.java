/*
 * Binds the setup almost-done layout, which exposes no views or variables, so the binding mainly
 * supplies the inflated root through getRoot(). The inflate overloads build the tree from
 * R.layout.fragment_setup_almost_done, and bind wraps one that is already inflated. The data
 * binding runtime returns the concrete subclass. Overloads without a component use
 * DataBindingUtil's default.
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

public abstract class SetupAlmostDoneBinding extends ViewDataBinding {

  public SetupAlmostDoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // ViewDataBinding sizes its table of observed fields from localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Deprecated
  @NonNull
  public static SetupAlmostDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must attach the returned root.
    return ViewDataBinding.<SetupAlmostDoneBinding>inflateInternal(inflater, R.layout.fragment_setup_almost_done, null, false, component);
  }

  @NonNull
  public static SetupAlmostDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetupAlmostDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SetupAlmostDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<SetupAlmostDoneBinding>inflateInternal(inflater, R.layout.fragment_setup_almost_done, root, attachToRoot, component);
  }


  @Deprecated
  public static SetupAlmostDoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the registered binding class, and the cast relies on that match.
    return (SetupAlmostDoneBinding)bind(component, view, R.layout.fragment_setup_almost_done);
  }

  public static SetupAlmostDoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
