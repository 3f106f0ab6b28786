/*
 * Describes one member row: typed references to its name text, avatar, photo and root layout, plus
 * four bindable values for the member, a selected flag, a name and a highlight view. Each getter
 * returns its field unchanged, and each setter is abstract, so an implementation must store the
 * value for the getter to see it. Static inflate and bind methods create or attach to the
 * member-item layout through ViewDataBinding, filling in DataBindingUtil's default component when
 * none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.Customer;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SingleMemberItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextViewPlus nameText;

  @NonNull
  public final RoundedImageView photoImage;

  /**
   * Stays null until setMember assigns it, so any binding expression that reads it must handle
   * null.
   */
  @Bindable
  public Customer mMember;

  /**
   * Defaults to false, meaning a row reads as unselected until setSelected stores true.
   */
  @Bindable
  public boolean mSelected;

  @Bindable
  public String mName;

  @Bindable
  public View mHighlightView;

  /**
   * The CircleView nameContainer is taken positionally but not kept; the four stored views follow
   * the order of this signature, not the order of the fields.
   */
  public SingleMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus nameText, CircleView nameContainer, ImageView avatarImage,
      ConstraintLayout itemRoot, RoundedImageView photoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.itemRoot = itemRoot;
    this.photoImage = photoImage;
  }

  /**
   * Abstract so that an implementation can record the value and request a rebind of the row's
   * views in one step.
   */
  public abstract void setMember(@Nullable Customer member);

  @Nullable
  public Customer getMember() {
    return mMember;
  }

  /**
   * Uses the name setSelected, which also exists on View; here it sets only this binding's
   * bindable flag, because the binding class is not a view.
   */
  public abstract void setSelected(boolean selected);

  public boolean isSelected() {
    return mSelected;
  }

  /**
   * The name is held separately from the member object, so both can be set without either being
   * derived from the other.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  /**
   * Stores a view reference that getHighlightView returns unchanged; null is accepted.
   */
  public abstract void setHighlightView(@Nullable View highlightView);

  @Nullable
  public View getHighlightView() {
    return mHighlightView;
  }

  @NonNull
  public static SingleMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SingleMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When the row is inflated for a list, attachToRoot false is the usual choice, since the list
    // adds the row to its parent itself.
    return ViewDataBinding.<SingleMemberItemBinding>inflateInternal(inflater, R.layout.item_single_member, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SingleMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SingleMemberItemBinding>inflateInternal(inflater, R.layout.item_single_member, null, false, component);
  }

  public static SingleMemberItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleMemberItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of the member-item layout.
    return (SingleMemberItemBinding)bind(component, view, R.layout.item_single_member);
  }
}
