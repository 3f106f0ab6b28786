/*
 * Binds view_pro_monitoring_tour and exposes its title and subtitle TextViewPlus views and its
 * tour image. The constructor hands the root to ViewDataBinding and stores the three views. The
 * inflate and bind overloads reach the layout by its id. The shorter overloads pass
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ProMonitoringTourViewBinding extends ViewDataBinding {

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final AppCompatImageView tourImage;

  /**
   * The three views are assigned after the superclass call, in the order in which they are
   * declared as fields.
   */
  public ProMonitoringTourViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus titleText, TextViewPlus subtitleText,
      AppCompatImageView tourImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tourImage = tourImage;
  }

  @NonNull
  public static ProMonitoringTourViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProMonitoringTourViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and adding the view is left to
    // the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMonitoringTourViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProMonitoringTourViewBinding>inflateInternal(inflater, R.layout.view_pro_monitoring_tour, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProMonitoringTourViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the view is built standalone.
    return ViewDataBinding.<ProMonitoringTourViewBinding>inflateInternal(inflater, R.layout.view_pro_monitoring_tour, null, false, component);
  }

  public static ProMonitoringTourViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMonitoringTourViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view_pro_monitoring_tour view. The library's result for that id is cast to
    // this type.
    return (ProMonitoringTourViewBinding)bind(component, view, R.layout.view_pro_monitoring_tour);
  }
}
