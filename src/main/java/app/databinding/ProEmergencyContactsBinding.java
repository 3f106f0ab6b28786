/*
 * Abstract binding for the fragment_pro_mon_emergency_contacts layout, a screen with a title text
 * and a contact RecyclerView. It has no bindable variables. Instances come from inflate, which
 * builds the view tree from the layout resource, or from bind, which wraps an existing tree;
 * overloads without a component use DataBindingUtil's default.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ProEmergencyContactsBinding extends ViewDataBinding {
  /**
   * Hands the binding component, root and field count to ViewDataBinding.
   */
  public ProEmergencyContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus titleText, RecyclerView contactList) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ProEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the single-argument component
    // overload.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, the root takes its layout params from root; attachToRoot controls whether it
    // is added at once.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_pro_mon_emergency_contacts and returns the
    // binding for its root.
    return androidx.databinding.ViewDataBinding.<ProEmergencyContactsBinding>inflateInternal(inflater, R.layout.fragment_pro_mon_emergency_contacts, root, attachToRoot, component);
  }

  public static ProEmergencyContactsBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the default component is filled in.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so placing the root view is left to the caller.
    return androidx.databinding.ViewDataBinding.<ProEmergencyContactsBinding>inflateInternal(inflater, R.layout.fragment_pro_mon_emergency_contacts, null, false, component);
  }

  @Deprecated
  public static ProEmergencyContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the view; the cast assumes the view came from
    // fragment_pro_mon_emergency_contacts.
    return (ProEmergencyContactsBinding)bind(component, view, R.layout.fragment_pro_mon_emergency_contacts);
  }
}
