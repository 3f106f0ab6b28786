/*
 * Binds the fragment_timeline_grid layout and keeps twelve of its views as fields: two dividers,
 * the header, filter, status, footer and empty containers, a photo pager, a photo grid, an overlay
 * frame and two text views. Instances come from inflating that layout or from binding a view that
 * already holds it. Every path calls a ViewDataBinding helper with this layout id, and the short
 * overloads add DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;

public abstract class TimelineGridBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ViewPager photoPager;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextViewPlus sectionTitle;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final TextViewPlus countText;

  @NonNull
  public final GridView photoGrid;

  /**
   * Of the fifteen view arguments, expandImage, photoFilterText and timelineNavTriangle are not
   * stored; the other twelve become fields.
   */
  public TimelineGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, View bottomDivider, RelativeLayout headerLayout, ViewPager photoPager,
      ImageView expandImage, TextViewPlus photoFilterText, RelativeLayout filterLayout,
      LinearLayout statusLayout, RelativeLayout footerLayout, LinearLayout emptyLayout,
      TextViewPlus sectionTitle, FrameLayout overlayFrame, TextViewPlus countText,
      GridView photoGrid, TriangleView timelineNavTriangle) {
    // The superclass receives the root before any field is set, so getRoot() is valid while the
    // assignments run.
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.headerLayout = headerLayout;
    this.photoPager = photoPager;
    this.filterLayout = filterLayout;
    this.statusLayout = statusLayout;
    this.footerLayout = footerLayout;
    this.emptyLayout = emptyLayout;
    this.sectionTitle = sectionTitle;
    this.overlayFrame = overlayFrame;
    this.countText = countText;
    this.photoGrid = photoGrid;
  }

  @NonNull
  public static TimelineGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, which is null if none was set, and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root lends only layout params; with true, the inflated view is also
    // added to root.
    return ViewDataBinding.<TimelineGridBinding>inflateInternal(inflater, R.layout.fragment_timeline_grid, root, attachToRoot, component);
  }

  @NonNull
  public static TimelineGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimelineGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root view without container layout params until the caller attaches
    // it.
    return ViewDataBinding.<TimelineGridBinding>inflateInternal(inflater, R.layout.fragment_timeline_grid, null, false, component);
  }

  public static TimelineGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimelineGridBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the superclass returns for this layout id to this type.
    return (TimelineGridBinding)bind(component, view, R.layout.fragment_timeline_grid);
  }
}
