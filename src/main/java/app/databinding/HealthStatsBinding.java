/*
 * Exposes the title text view and icon of the layout_homehealth_header layout. The binding is
 * created either by inflating that layout or by attaching to a view already inflated from it. The
 * factories without a component pass the default DataBindingComponent on to the deprecated
 * overloads, and those hand the layout id to ViewDataBinding's inflateInternal or bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public abstract class HealthStatsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Stores the two views the generated subclass located; the parent constructor receives the
   * component, the root and the observer count.
   */
  public HealthStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
  }

  @NonNull
  public static HealthStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HealthStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HealthStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_homehealth_header into root when attachToRoot is true; otherwise root, which
    // may be null, only supplies layout parameters.
    return ViewDataBinding.<HealthStatsBinding>inflateInternal(inflater, R.layout.layout_homehealth_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HealthStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HealthStatsBinding>inflateInternal(inflater, R.layout.layout_homehealth_header, null, false, component);
  }

  public static HealthStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // Yields a HealthStatsBinding only for views inflated from layout_homehealth_header, because
    // the layout id selects the binding class.
    return (HealthStatsBinding)bind(component, view, R.layout.layout_homehealth_header);
  }
}
