/*
 * Binds the layout_learn_more view, with its title text, body text and close icon, to one bindable
 * TextRowAdapter.Row item. A concrete subclass implements setItem, and getItem reads back the
 * stored field. Creation goes through ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_learn_more, using DataBindingUtil's default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adapter.TextRowAdapter;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class LayoutLearnMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus bodyText;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Null until setItem runs. A direct write to this public field skips setItem.
   */
  @Bindable
  public TextRowAdapter.Row item;

  public LayoutLearnMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus titleText, TextViewPlus bodyText, AppCompatImageView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.closeIcon = closeIcon;
  }

  /**
   * The parameter is named row and the variable is item, but both hold the same
   * TextRowAdapter.Row.
   */
  public abstract void setItem(@Nullable TextRowAdapter.Row row);

  @Nullable
  public TextRowAdapter.Row getItem() {
    return item;
  }

  @NonNull
  public static LayoutLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. With root null nothing is attached.
    return ViewDataBinding.<LayoutLearnMoreBinding>inflateInternal(inflater, R.layout.layout_learn_more, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLearnMoreBinding>inflateInternal(inflater, R.layout.layout_learn_more, null, false, component);
  }

  public static LayoutLearnMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLearnMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of layout_learn_more. The cast relies on the binding found for that id
    // being this class.
    return (LayoutLearnMoreBinding)bind(component, view, R.layout.layout_learn_more);
  }
}
