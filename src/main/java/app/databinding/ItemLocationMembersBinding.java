/*
 * Binds the item_location_members layout and keeps only its card view as a field. Instances come
 * either from inflating that layout or from binding a view that already holds it. The shorter
 * factory overloads add DataBindingUtil's default component and delegate to the deprecated ones,
 * which call the ViewDataBinding helpers with the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.production_beta.R;

public abstract class ItemLocationMembersBinding extends ViewDataBinding {
  @NonNull
  public final CardView memberCard;

  public ItemLocationMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView locationMemberTitle, CardView memberCard, RecyclerView locationMembers) {
    super(_bindingComponent, _root, _localFieldCount);
    // Of the three views passed in, only memberCard is assigned to a field of this class.
    this.memberCard = memberCard;
  }

  @NonNull
  public static ItemLocationMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocationMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false supplies layout params without adding the view;
    // passing true also adds the view to root.
    return ViewDataBinding.<ItemLocationMembersBinding>inflateInternal(inflater, R.layout.item_location_members, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLocationMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLocationMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new root view carries no layout params from a
    // container.
    return ViewDataBinding.<ItemLocationMembersBinding>inflateInternal(inflater, R.layout.item_location_members, null, false, component);
  }

  public static ItemLocationMembersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocationMembersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows what the superclass returns for this layout id to this binding type.
    return (ItemLocationMembersBinding)bind(component, view, R.layout.item_location_members);
  }
}
