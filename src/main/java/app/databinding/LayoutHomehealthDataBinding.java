/*
 * Binds the layout_homehealth_data layout to five variables: a title, an integer count, a
 * subtitle, a Device item and an anchor view. Each variable is a public bindable field with a
 * concrete getter and an abstract setter that a subclass supplies. The constructor stores five of
 * the eight views it receives as final fields. The static inflate and bind overloads hand this
 * layout's id to ViewDataBinding and use DataBindingUtil's default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.device.Device;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class LayoutHomehealthDataBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextViewPlus titleView;

  @NonNull
  public final TextViewPlus valueView;

  @NonNull
  public final TextViewPlus unitView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Public, so callers can assign it directly and bypass setTitle; getTitle returns whatever was
   * stored last.
   */
  @Bindable
  public String title;

  /**
   * A primitive int, so it starts at 0 rather than null, and getCount never returns null.
   */
  @Bindable
  public int count;

  @Bindable
  public String subtitle;

  /**
   * Public like the other variables, so a direct assignment here skips setItem.
   */
  @Bindable
  public Device item;

  @Bindable
  public View anchor;

  public LayoutHomehealthDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, TextViewPlus titleView, TextViewPlus labelView,
      TextViewPlus valueView, TextViewPlus unitView, ConstraintLayout container,
      AppCompatImageView startIcon, AppCompatImageView endIcon) {
    // After the base constructor, only the icon, title, value, unit and container views are kept;
    // the label and the start and end icons are dropped.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.valueView = valueView;
    this.unitView = unitView;
    this.container = container;
  }

  /**
   * Abstract: a concrete subclass must implement this.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the field unchanged, which is null until assigned.
    return title;
  }

  public abstract void setCount(int count);

  public int getCount() {
    // Returns 0 until a value has been assigned.
    return count;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setItem(@Nullable Device item);

  @Nullable
  public Device getItem() {
    return item;
  }

  public abstract void setAnchor(@Nullable View anchor);

  @Nullable
  public View getAnchor() {
    return anchor;
  }

  @NonNull
  public static LayoutHomehealthDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree starts detached from any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHomehealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomehealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root supplies layout parameters but does not
    // become the parent.
    return ViewDataBinding.<LayoutHomehealthDataBinding>inflateInternal(inflater, R.layout.layout_homehealth_data, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutHomehealthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutHomehealthDataBinding>inflateInternal(inflater, R.layout.layout_homehealth_data, null, false, component);
  }

  public static LayoutHomehealthDataBinding bind(@NonNull View _root) {
    // The view must be the root of a tree inflated from this layout.
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomehealthDataBinding bind(@NonNull View _root,
      @Nullable Object component) {
    // The cast throws ClassCastException if the returned binding is of another type.
    return (LayoutHomehealthDataBinding)bind(component, _root, R.layout.layout_homehealth_data);
  }
}
