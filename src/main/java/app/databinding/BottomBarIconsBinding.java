/*
 * Holds typed references to the four tab containers of the bottom bar layout and provides static
 * factories that either inflate that layout or bind a view already inflated from it. Every
 * overload ends in one of two library calls, inflateInternal or bind, using the same layout
 * resource, so that id appears in three places and all of them must change together. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(), the app-wide default,
 * which may be null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ProgressWheel;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class BottomBarIconsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout firstTab;

  @NonNull
  public final LinearLayout secondTab;

  @NonNull
  public final LinearLayout thirdTab;

  @NonNull
  public final LinearLayout fourthTab;

  /**
   * Keeps the four tab containers as final fields, so they stay tied to the views of this one
   * inflation. The super call hands the root and the count of observed local fields to the binding
   * machinery.
   */
  public BottomBarIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstTab, TextViewPlus firstTabTitle, LinearLayout secondTab,
      FrameLayout secondTabIconContainer, TextViewPlus secondTabTitle,
      AppCompatImageView secondTabIcon, ProgressWheel hubAlarmProgress, LinearLayout thirdTab,
      LinearLayout fourthTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.fourthTab = fourthTab;
  }

  @NonNull
  public static BottomBarIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout parameters declared on the layout's
    // root are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomBarIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomBarIconsBinding>inflateInternal(inflater, R.layout.layout_bottom_bar_icons, null, false, component);
  }

  @NonNull
  public static BottomBarIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomBarIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomBarIconsBinding>inflateInternal(inflater, R.layout.layout_bottom_bar_icons, root, attachToRoot, component);
  }

  /**
   * Binds an existing view instead of inflating a new one. The cast that follows relies on the
   * view having come from layout_bottom_bar_icons.
   */
  public static BottomBarIconsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomBarIconsBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomBarIconsBinding)bind(component, view, R.layout.layout_bottom_bar_icons);
  }
}
