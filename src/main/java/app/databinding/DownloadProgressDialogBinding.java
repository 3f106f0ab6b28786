/*
 * Keeps typed references to the views of the download-in-progress dialog layout, namely its title,
 * message, status and progress images and cancel button. The same layout can be inflated fresh or
 * an already inflated view bound. The inflate overloads that take no component fill in
 * DataBindingUtil's default and pass through to inflateInternal with this layout id, and bind
 * follows the same path through ViewDataBinding.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class DownloadProgressDialogBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus cancelButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextViewPlus messageText;

  @NonNull
  public final AppCompatImageView progressImage;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final ImageView statusIcon;

  /**
   * Eight views are accepted, but acceptButton and actionWrapper are dropped, so they stay
   * reachable only through the view tree. The order of arguments here differs from the order of
   * the fields.
   */
  public DownloadProgressDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus acceptButton, ImageView iconImage, ButtonPlus cancelButton, ImageView statusIcon,
      AppCompatImageView progressImage, LinearLayout actionWrapper, TextViewPlus titleText,
      TextViewPlus messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.cancelButton = cancelButton;
    this.statusIcon = statusIcon;
    this.progressImage = progressImage;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @NonNull
  public static DownloadProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view,
    // for example into a dialog.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or whether root only lends its
    // layout parameters.
    return ViewDataBinding.<DownloadProgressDialogBinding>inflateInternal(inflater, R.layout.alert_dialog_download_in_progress, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DownloadProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DownloadProgressDialogBinding>inflateInternal(inflater, R.layout.alert_dialog_download_in_progress, null, false, component);
  }

  public static DownloadProgressDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadProgressDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of the download-in-progress dialog layout for the result to be an
    // instance of this type.
    return (DownloadProgressDialogBinding)bind(component, view, R.layout.alert_dialog_download_in_progress);
  }
}
