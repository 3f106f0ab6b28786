/*
 * Abstract binding for the fragment_location_members_ota layout that keeps a typed reference to
 * its add-member button. The inflate and bind overloads without a component fill in
 * DataBindingUtil's default component and forward to the forms that take one. Those forms pass the
 * layout resource to the library's inflateInternal or bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class LocationMembersOtaBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus btnAddMember;

  public LocationMembersOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewOta, ButtonPlus btnAddMember) {
    // The local field count is passed unchanged to ViewDataBinding, which sizes its tracking of
    // observable fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddMember = btnAddMember;
  }

  @NonNull
  public static LocationMembersOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationMembersOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root that the caller must add to a
    // container.
    return ViewDataBinding.<LocationMembersOtaBinding>inflateInternal(inflater, R.layout.fragment_location_members_ota, null, false, component);
  }

  @NonNull
  public static LocationMembersOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocationMembersOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a null root the flag has no
    // effect.
    return ViewDataBinding.<LocationMembersOtaBinding>inflateInternal(inflater, R.layout.fragment_location_members_ota, root, attachToRoot, component);
  }

  public static LocationMembersOtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationMembersOtaBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this layout resource from an existing view and casts it, so the
    // view must come from this layout.
    return (LocationMembersOtaBinding)bind(component, view, R.layout.fragment_location_members_ota);
  }
}
