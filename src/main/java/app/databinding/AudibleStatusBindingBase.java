/*
 * Abstract data-binding base for the fragment_audible_alerts layout. It holds the bound title
 * text, progress bar and alerts RecyclerView, plus two bindable variables: a root View and a
 * DeviceSettingsViewModel. Callers get an instance only through the static inflate or bind
 * factories, which pass the layout id to ViewDataBinding so it can build the concrete subclass
 * that implements the abstract setters. The overloads without a component argument fetch
 * DataBindingUtil's default component and hand off to the deprecated overloads that take one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.DeviceSettingsViewModel;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class AudibleStatusBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView alertsList;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextViewPlus titleText;

  @Bindable
  public View mRootView;

  @Bindable
  public DeviceSettingsViewModel mViewModel;

  public AudibleStatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus titleText, LinearLayout timelineList, TextViewPlus textViewPlus,
      TextViewPlus errorText, ProgressBar loadingProgress, RecyclerView alertsList) {
    // super must run before the final view fields are assigned; _localFieldCount tells
    // ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.loadingProgress = loadingProgress;
    this.alertsList = alertsList;
  }

  /**
   * getRootView below only reads mRootView, so it returns null until something assigns that field.
   */
  public abstract void setRootView(@Nullable View rootView);

  @Nullable
  public View getRootView() {
    return mRootView;
  }

  /**
   * As with the root view, getViewModel returns mViewModel as last written, or null before any
   * assignment.
   */
  public abstract void setViewModel(@Nullable DeviceSettingsViewModel viewModel);

  @Nullable
  public DeviceSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AudibleStatusBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Chains through the two-argument overload, which inflates with a null parent and attachToRoot
    // false, so the caller adds the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AudibleStatusBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudibleStatusBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_audible_alerts. When attachToRoot is false, a non-null
    // root only supplies layout parameters.
    return ViewDataBinding.<AudibleStatusBindingBase>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_audible_alerts, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AudibleStatusBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AudibleStatusBindingBase>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_audible_alerts, null, false, component);
  }

  public static AudibleStatusBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AudibleStatusBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The binding found for this layout id is cast to this class, so view is expected to be the
    // root of a fragment_audible_alerts layout.
    return (AudibleStatusBindingBase)bind(component, view, is.torratia.canary.production_beta.R.layout.fragment_audible_alerts);
  }
}
