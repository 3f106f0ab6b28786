/*
 * Binding for a security-tip card that exposes its card, icon and title views and carries one
 * bindable BottomItem as its model. The item enters through setItem, whose abstract body decides
 * how a change reaches the views, while getItem only reads back the stored field. Static inflate
 * and bind overloads all target item_improve_security, and those without a component argument fall
 * back to the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewholder.BottomItemViewHolder;
import is.torratia.canary.production_beta.R;

public abstract class ImproveSecurityItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  @Bindable
  public BottomItemViewHolder.BottomItem mItem;

  public ImproveSecurityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, AppCompatImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.icon = icon;
    this.title = title;
  }

  /**
   * A direct write to the public mItem field bypasses whatever the implementation of this setter
   * does, so callers should go through the setter.
   */
  public abstract void setItem(@Nullable BottomItemViewHolder.BottomItem item);

  @Nullable
  public BottomItemViewHolder.BottomItem getItem() {
    return mItem;
  }

  @NonNull
  public static ImproveSecurityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent as root with attachToRoot false resolves the card's layout parameters
    // against that parent but leaves adding the view to the caller, as a recycling list requires.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImproveSecurityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImproveSecurityItemBinding>inflateInternal(inflater, R.layout.item_improve_security, root, attachToRoot, component);
  }

  @NonNull
  public static ImproveSecurityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImproveSecurityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImproveSecurityItemBinding>inflateInternal(inflater, R.layout.item_improve_security, null, false, component);
  }

  public static ImproveSecurityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImproveSecurityItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from item_improve_security. The cast assumes the view really
    // has that layout.
    return (ImproveSecurityItemBinding)bind(component, view, R.layout.item_improve_security);
  }
}
