/*
 * Wraps the layout_progress_bar layout and exposes only its RelativeLayout container as a final
 * field. The other view passed to the constructor is not kept. The inflate overloads build a new
 * tree and the bind overloads attach to an existing one. Both route through ViewDataBinding with
 * this layout's id, and the shorter forms supply DataBindingUtil's default component before
 * delegating.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public abstract class LayoutProgressBarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout progressContainer;

  public LayoutProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View progressView, RelativeLayout progressContainer) {
    // The base constructor runs first. progressContainer is then stored as passed, while
    // progressView is not kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressContainer = progressContainer;
  }

  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root element's layout_* attributes against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up from DataBindingUtil each time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root null, attachToRoot has no effect; otherwise true adds the tree to root
    // immediately.
    return ViewDataBinding.<LayoutProgressBarBinding>inflateInternal(inflater, R.layout.layout_progress_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutProgressBarBinding>inflateInternal(inflater, R.layout.layout_progress_bar, null, false, component);
  }

  public static LayoutProgressBarBinding bind(@NonNull View _root) {
    // The view must come from this layout, because the base bind is given this layout's id.
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProgressBarBinding bind(@NonNull View _root,
      @Nullable Object component) {
    // Throws ClassCastException if the binding returned is not a LayoutProgressBarBinding.
    return (LayoutProgressBarBinding)bind(component, _root, R.layout.layout_progress_bar);
  }
}
