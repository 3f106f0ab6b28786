/*
 * Binds layout_pro_mon_upsell_header, keeping three layouts passed to the constructor. It also
 * finds two more views by id inside the root: a check mark icon and a title text. These lookups
 * run as field initializers, which Java executes right after the super call, so getRoot() already
 * returns the root view by then. Instances come from inflate, which builds the layout, or from
 * bind, which wraps a view of it. Both go through ViewDataBinding, with the default component when
 * none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ProMonUpsellHeaderBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  /** The check mark that replaces the title once the offer is taken; looked up in the root. */
  @NonNull
  public final AppCompatImageView checkmarkIcon = getRoot().findViewById(R.id.checkmark_icon);

  /**
   * findViewById searches the root and all its descendants, so header_title_text may sit at any
   * depth under the root.
   */
  @NonNull
  public final TextViewPlus titleText = getRoot().findViewById(R.id.header_title_text);

  /**
   * Java runs both findViewById initializers after this super call and before the three
   * assignments below.
   */
  public ProMonUpsellHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, AppCompatImageView headerIcon, TextViewPlus headerText,
      TextViewPlus headerSubtitleText, LinearLayout contentLayout, RelativeLayout footerLayout,
      AppCompatImageView footerIcon, TextViewPlus footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public static ProMonUpsellHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProMonUpsellHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProMonUpsellHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProMonUpsellHeaderBinding>inflateInternal(inflater, R.layout.layout_pro_mon_upsell_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProMonUpsellHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view carries no parent layout params.
    return ViewDataBinding.<ProMonUpsellHeaderBinding>inflateInternal(inflater, R.layout.layout_pro_mon_upsell_header, null, false, component);
  }

  public static ProMonUpsellHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProMonUpsellHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding's initializers look up checkmarkIcon and titleText in this view's tree.
    return (ProMonUpsellHeaderBinding)bind(component, view, R.layout.layout_pro_mon_upsell_header);
  }
}
