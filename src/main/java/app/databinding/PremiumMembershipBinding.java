/*
 * Gives typed access to four views of the fragment_link_pro_mon_ota layout: an action button, a
 * title text, a description text and a container. The binding is built by inflating that layout or
 * by attaching to a view already inflated from it. Overloads without a component pass the default
 * DataBindingComponent to the deprecated ones, which call ViewDataBinding's inflateInternal or
 * bind with the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public abstract class PremiumMembershipBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView descriptionText;

  /**
   * Takes seven views but stores four. addDevice, subtitleText and alertIcon are passed in but get
   * no field, so they cannot be reached through this binding.
   */
  public PremiumMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout addDevice, AppCompatButton actionButton, TextView titleText,
      TextView subtitleText, AppCompatImageView alertIcon, RelativeLayout container,
      TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.container = container;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public static PremiumMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PremiumMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root only when attachToRoot is true; with a null root the view comes back
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PremiumMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PremiumMembershipBinding>inflateInternal(inflater, R.layout.fragment_link_pro_mon_ota, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PremiumMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout with no parent, so the returned root has no layout parameters from a container.
    return ViewDataBinding.<PremiumMembershipBinding>inflateInternal(inflater, R.layout.fragment_link_pro_mon_ota, null, false, component);
  }

  public static PremiumMembershipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PremiumMembershipBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the library makes for fragment_link_pro_mon_ota, and the cast assumes
    // the view came from that layout.
    return (PremiumMembershipBinding)bind(component, view, R.layout.fragment_link_pro_mon_ota);
  }
}
