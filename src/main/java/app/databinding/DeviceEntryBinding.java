/*
 * Gives typed access to four views of the entry_thumbnail layout, two text views and two image
 * views. The binding is built either by inflating that layout or by attaching to a view already
 * inflated from it. Every factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.entry_thumbnail, and the default DataBindingComponent stands in when no component is
 * given.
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
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.ThumbnailImageView;

public abstract class DeviceEntryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView thumbnailIcon;

  @NonNull
  public final TextViewPlus nameText;

  @NonNull
  public final TextViewPlus timeText;

  @NonNull
  public final ThumbnailImageView thumbnailView;

  /**
   * Called by the generated subclass after it has found each view; _localFieldCount goes straight
   * to the parent, which sizes its observer table from it.
   */
  public DeviceEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView thumbnailIcon, TextViewPlus nameText, TextViewPlus timeText,
      ThumbnailImageView thumbnailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailIcon = thumbnailIcon;
    this.nameText = nameText;
    this.timeText = timeText;
    this.thumbnailView = thumbnailView;
  }

  @NonNull
  public static DeviceEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and then nothing is attached whatever attachToRoot says.
    return ViewDataBinding.<DeviceEntryBinding>inflateInternal(inflater, R.layout.entry_thumbnail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeviceEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceEntryBinding>inflateInternal(inflater, R.layout.entry_thumbnail, null, false, component);
  }

  public static DeviceEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast works only when the view was inflated from entry_thumbnail, since the layout id
    // chooses which binding class is built.
    return (DeviceEntryBinding)bind(component, view, R.layout.entry_thumbnail);
  }
}
