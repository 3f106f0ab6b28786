/*
 * Binds the settings avatar row and exposes every view it receives as a non-null field: the user
 * name text, the avatar circle, and the avatar wrapper with its rounded image. The constructor
 * takes userName first although it is declared last. The static bind and inflate overloads resolve
 * to R.layout.settings_listrow_avatar_layout with the default component unless one is supplied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SettingsListRowAvatarBinding extends ViewDataBinding {
  /**
   * avatar is a CircleView while avatarWrapperImageView is a RoundedImageView, so the two
   * image-like views cannot be confused at the call site.
   */
  @NonNull
  public final CircleView avatar;

  @NonNull
  public final RelativeLayout avatarWrapper;

  @NonNull
  public final RoundedImageView avatarWrapperImageView;

  @NonNull
  public final TextViewPlus userName;

  /**
   * Argument order is userName, avatar, avatarWrapper, avatarWrapperImageView, which differs from
   * the field order. Each argument has a distinct type, so a swap fails to compile rather than
   * binding the wrong view.
   */
  public SettingsListRowAvatarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus userName, CircleView avatar,
      RelativeLayout avatarWrapper, RoundedImageView avatarWrapperImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.avatarWrapper = avatarWrapper;
    this.avatarWrapperImageView = avatarWrapperImageView;
    this.userName = userName;
  }

  public static SettingsListRowAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsListRowAvatarBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on settings_listrow_avatar_layout mapping to this binding class.
    return (SettingsListRowAvatarBinding)bind(bindingComponent, view, R.layout.settings_listrow_avatar_layout);
  }

  @NonNull
  public static SettingsListRowAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsListRowAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the row to root. False only uses root to build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingsListRowAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SettingsListRowAvatarBinding)inflateInternal(inflater, R.layout.settings_listrow_avatar_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SettingsListRowAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the row unattached, so the root element's
    // layout parameters are not applied.
    return (SettingsListRowAvatarBinding)inflateInternal(inflater, R.layout.settings_listrow_avatar_layout, null, false, bindingComponent);
  }
}
