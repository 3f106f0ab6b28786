/*
 * Binding for a video-selection dialog that exposes the confirm button, close icon and list view,
 * so dialog code can attach listeners and an adapter without looking up views. It declares no
 * variables, so all behaviour lives in its callers. Every inflate overload calls inflateInternal
 * with alert_dialog_select_video and every bind overload calls the base bind with the same id,
 * filling in the default component where none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SelectVideoDialogBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus confirmButton;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Any rows this list shows come from an adapter set outside this class.
   */
  @NonNull
  public final ListView videoList;

  public SelectVideoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus questionTitle, ButtonPlus confirmButton, AppCompatImageView closeIcon,
      View divider, ListView videoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
    this.videoList = videoList;
  }

  @NonNull
  public static SelectVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectVideoDialogBinding>inflateInternal(inflater, R.layout.alert_dialog_select_video, root, attachToRoot, component);
  }

  @NonNull
  public static SelectVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attach false the inflated tree has no parent, so the caller must place
    // getRoot() into a dialog or container.
    return ViewDataBinding.<SelectVideoDialogBinding>inflateInternal(inflater, R.layout.alert_dialog_select_video, null, false, component);
  }

  public static SelectVideoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectVideoDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from alert_dialog_select_video.
    return (SelectVideoDialogBinding)bind(component, view, R.layout.alert_dialog_select_video);
  }
}
