/*
 * Exposes five views of the new_layout_video_playback layout: a ZoomTextureView, a RelativeLayout
 * and a FrameLayout container, a ViewPager and a thumbnail ImageView. The binding is created by
 * inflating that layout or by binding to a view already inflated from it. Overloads without a
 * component supply the default DataBindingComponent and delegate to the deprecated ones, which
 * call ViewDataBinding's inflateInternal or bind with the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ZoomTextureView;

public abstract class MenuBinding extends ViewDataBinding {
  @NonNull
  public final ZoomTextureView videoView;

  @NonNull
  public final RelativeLayout playbackContainer;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ImageView thumbnail;

  /**
   * All five views are stored as final fields, so they stay fixed for the binding's life. The
   * parent gets the component, the root and the local field count.
   */
  public MenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZoomTextureView videoView, RelativeLayout playbackContainer, FrameLayout frame,
      ViewPager pager, ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
    this.playbackContainer = playbackContainer;
    this.frame = frame;
    this.pager = pager;
    this.thumbnail = thumbnail;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; then nothing is attached and the inflated tree is returned on its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuBinding>inflateInternal(inflater, R.layout.new_layout_video_playback, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MenuBinding>inflateInternal(inflater, R.layout.new_layout_video_playback, null, false, component);
  }

  public static MenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of new_layout_video_playback.
    return (MenuBinding)bind(component, view, R.layout.new_layout_video_playback);
  }
}
