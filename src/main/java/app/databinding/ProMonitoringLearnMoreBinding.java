/*
 * Abstract binding for the fragment_pro_monitoring_learn_more layout. The layout holds a header, a
 * learn-more button, a vertical view pager, a pager description and numbered page layouts with
 * their icons. The concrete subclass passes the views into the constructor, which stores them in
 * public final fields. Each inflate and bind overload without a component argument adds
 * DataBindingUtil's default component, then routes to the overload that takes one, which resolves
 * the binding for this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.VerticalViewPager;

public abstract class ProMonitoringLearnMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus headerText;

  @NonNull
  public final Button learnMoreButton;

  @NonNull
  public final LinearLayout page1Layout;

  /**
   * Pages 1 to 4 hold their icons as AppCompatImageView, while pages 5 to 8 use plain ImageView.
   * Code that handles every page icon can treat them all as ImageView, which AppCompatImageView
   * extends.
   */
  @NonNull
  public final AppCompatImageView page1Icon;

  @NonNull
  public final AppCompatImageView page2Icon;

  @NonNull
  public final TextViewPlus pagerDescription;

  /**
   * From page 3 onward each page has a container, an icon and a layout field. Page 1 has a layout
   * and an icon, and page 2 only an icon.
   */
  @NonNull
  public final RelativeLayout page3Container;

  @NonNull
  public final AppCompatImageView page3Icon;

  @NonNull
  public final LinearLayout page3Layout;

  @NonNull
  public final RelativeLayout page4Container;

  @NonNull
  public final AppCompatImageView page4Icon;

  @NonNull
  public final LinearLayout page4Layout;

  @NonNull
  public final RelativeLayout page5Container;

  @NonNull
  public final ImageView page5Icon;

  @NonNull
  public final LinearLayout page5Layout;

  @NonNull
  public final RelativeLayout page6Container;

  @NonNull
  public final ImageView page6Icon;

  @NonNull
  public final LinearLayout page6Layout;

  @NonNull
  public final RelativeLayout page7Container;

  @NonNull
  public final ImageView page7Icon;

  @NonNull
  public final LinearLayout page7Layout;

  @NonNull
  public final RelativeLayout page8Container;

  @NonNull
  public final ImageView page8Icon;

  @NonNull
  public final LinearLayout page8Layout;

  @NonNull
  public final VerticalViewPager pager;

  /**
   * Many parameters share a type, so swapping two RelativeLayout, LinearLayout or TextViewPlus
   * arguments still compiles but puts views in the wrong fields. The caller's argument order must
   * match this list exactly.
   */
  public ProMonitoringLearnMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus headerText, Button learnMoreButton, LinearLayout page1Layout,
      TextViewPlus descriptionText, AppCompatImageView page1Icon, AppCompatImageView page2Icon,
      RelativeLayout page2Container, LinearLayout page2Layout, TextViewPlus pagerDescription,
      RelativeLayout page3Container, AppCompatImageView page3Icon, LinearLayout page3Layout,
      RelativeLayout page4Container, AppCompatImageView page4Icon, LinearLayout page4Layout,
      RelativeLayout page5Container, ImageView page5Icon, LinearLayout page5Layout,
      RelativeLayout page6Container, ImageView page6Icon, LinearLayout page6Layout,
      RelativeLayout page7Container, ImageView page7Icon, LinearLayout page7Layout,
      RelativeLayout page8Container, ImageView page8Icon, LinearLayout page8Layout,
      TextViewPlus footerText, RelativeLayout pagerFooterLayout, VerticalViewPager pager) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.learnMoreButton = learnMoreButton;
    this.page1Layout = page1Layout;
    this.page1Icon = page1Icon;
    this.page2Icon = page2Icon;
    this.pagerDescription = pagerDescription;
    this.page3Container = page3Container;
    this.page3Icon = page3Icon;
    this.page3Layout = page3Layout;
    this.page4Container = page4Container;
    this.page4Icon = page4Icon;
    this.page4Layout = page4Layout;
    this.page5Container = page5Container;
    this.page5Icon = page5Icon;
    this.page5Layout = page5Layout;
    this.page6Container = page6Container;
    this.page6Icon = page6Icon;
    this.page6Layout = page6Layout;
    this.page7Container = page7Container;
    this.page7Icon = page7Icon;
    this.page7Layout = page7Layout;
    this.page8Container = page8Container;
    this.page8Icon = page8Icon;
    this.page8Layout = page8Layout;
    this.pager = pager;
  }

  @NonNull
  public static ProMonitoringLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the component set through DataBindingUtil as the default, which is null when none has
    // been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProMonitoringLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the same default component, with the caller choosing the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMonitoringLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is given explicitly. When attachToRoot is true, the inflated view is added to
    // root, and the binding returned still belongs to the inflated layout.
    return ViewDataBinding.<ProMonitoringLearnMoreBinding>inflateInternal(inflater, R.layout.fragment_pro_monitoring_learn_more, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProMonitoringLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout parameters of the root element are not resolved
    // against any parent.
    return ViewDataBinding.<ProMonitoringLearnMoreBinding>inflateInternal(inflater, R.layout.fragment_pro_monitoring_learn_more, null, false, component);
  }

  public static ProMonitoringLearnMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMonitoringLearnMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from
    // fragment_pro_monitoring_learn_more.
    return (ProMonitoringLearnMoreBinding)bind(component, view, R.layout.fragment_pro_monitoring_learn_more);
  }
}
