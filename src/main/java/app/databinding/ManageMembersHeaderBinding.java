/*
 * Binds the layout_manage_members_header layout, a RelativeLayout header that contains a
 * SwitchCompat for a members list. The inflate overloads all end in inflateInternal with that
 * layout id, and the bind overloads cast the base bind result for a view that is already inflated;
 * the shorter forms use DataBindingUtil's default component. The class has no variables, so only
 * the switch and the header container are exposed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

@SuppressWarnings("unchecked")
public abstract class ManageMembersHeaderBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat membersSwitch;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * The switch comes before the header layout in the arguments; because the types differ, a
   * swapped call would not compile.
   */
  public ManageMembersHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat membersSwitch, RelativeLayout headerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.membersSwitch = membersSwitch;
    this.headerLayout = headerLayout;
  }

  @NonNull
  public static ManageMembersHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ManageMembersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the list as root with false gives the header that list's layout parameters without
    // attaching it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageMembersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component path; with attachToRoot true the header is added to root immediately.
    return ViewDataBinding.<ManageMembersHeaderBinding>inflateInternal(inflater, R.layout.layout_manage_members_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ManageMembersHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The header is created without a parent, so it has no layout parameters until it is placed.
    return ViewDataBinding.<ManageMembersHeaderBinding>inflateInternal(inflater, R.layout.layout_manage_members_header, null, false, component);
  }

  public static ManageMembersHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageMembersHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a layout_manage_members_header layout.
    return (ManageMembersHeaderBinding)bind(component, view, R.layout.layout_manage_members_header);
  }
}
