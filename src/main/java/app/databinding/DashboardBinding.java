/*
 * Declares typed view handles and three bindable variables for the fragment_dashboard layout. Its
 * static factories either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding's inflateInternal or bind with R.layout.fragment_dashboard, and
 * the default DataBindingComponent is used when none is passed. The setters are abstract, so each
 * concrete binding decides how a new value is stored and rebound, while the getters here only read
 * back the backing fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.LocationDetailViewModel;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.DeviceOfflineLayout;
import is.torratia.canary.ui.views.LocationServicesLayout;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class DashboardBinding extends ViewDataBinding {
  @NonNull
  public final DeviceOfflineLayout offlineLayout;

  @NonNull
  public final ButtonPlus settingsButton;

  @NonNull
  public final ConstraintLayout contentLayout2;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final LocationServicesLayout locationServicesLayout;

  @NonNull
  public final AppCompatImageView helpImage;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RecyclerView deviceList;

  /**
   * Backing value that isEditMode returns; it is false until something assigns it.
   */
  @Bindable
  public boolean mEditMode;

  @Bindable
  public View mAnchorView;

  @Bindable
  public LocationDetailViewModel mViewModel;

  /**
   * The generated subclass passes in the views it has already found. contentLayout and
   * containerTitleLocation are taken but not stored, so only the nine final fields reach views.
   */
  public DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, DeviceOfflineLayout offlineLayout, ButtonPlus settingsButton,
      ConstraintLayout contentLayout2, AppCompatImageView avatarImage,
      LinearLayout containerTitleLocation, TextViewPlus titleText,
      LocationServicesLayout locationServicesLayout, AppCompatImageView helpImage,
      ConstraintLayout bottomLayout, RecyclerView deviceList) {
    // The parent gets the component, the root and _localFieldCount, which sizes its table of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.offlineLayout = offlineLayout;
    this.settingsButton = settingsButton;
    this.contentLayout2 = contentLayout2;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.locationServicesLayout = locationServicesLayout;
    this.helpImage = helpImage;
    this.bottomLayout = bottomLayout;
    this.deviceList = deviceList;
  }

  public abstract void setEditMode(boolean editMode);

  public boolean isEditMode() {
    return mEditMode;
  }

  public abstract void setAnchorView(@Nullable View anchorView);

  @Nullable
  public View getAnchorView() {
    return mAnchorView;
  }

  public abstract void setViewModel(@Nullable LocationDetailViewModel viewModel);

  @Nullable
  public LocationDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Shortcut that uses the default component and inflates with no parent, so the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from fragment_dashboard, using the default
   * component.
   */
  public static DashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build, and the cast expects the view
    // to come from fragment_dashboard.
    return (DashboardBinding)bind(component, view, R.layout.fragment_dashboard);
  }
}
