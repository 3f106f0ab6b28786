/*
 * Binds the invited-member settings screen, exposing its email input, status text, content layout
 * and an included avatar header row that has its own binding. Inflation and binding both resolve
 * the same layout id, either through inflateInternal or ViewDataBinding.bind. The component-free
 * overloads use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class InvitedMemberSettingsBinding extends ViewDataBinding {
  @NonNull
  public final EditTextWithLabel emailInput;

  @NonNull
  public final SettingsListRowAvatarBinding header;

  @NonNull
  public final TextViewPlus statusText;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The header parameter is a nested binding for the included row rather than a plain view, and
   * the other views follow it in an order unlike the fields.
   */
  public InvitedMemberSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingsListRowAvatarBinding header, LinearLayout contentLayout,
      EditTextWithLabel emailInput, TextViewPlus statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInput = emailInput;
    this.header = header;
    // Registers the included row's binding as a child of this one, so that pending updates on the
    // header run as part of this binding's updates rather than separately.
    setContainedBinding(this.header);
    this.statusText = statusText;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static InvitedMemberSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the root view is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InvitedMemberSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InvitedMemberSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root before being returned.
    return ViewDataBinding.<InvitedMemberSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings_invited_member, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InvitedMemberSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InvitedMemberSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings_invited_member, null, false, component);
  }

  public static InvitedMemberSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InvitedMemberSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from the invited-member settings layout.
    return (InvitedMemberSettingsBinding)bind(component, view, R.layout.fragment_settings_invited_member);
  }
}
