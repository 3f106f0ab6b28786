/*
 * Binds the fragment_video_playback layout and hands out its playback views. These are a
 * thumbnail, the video container, the play and mute icons, the title and duration texts, and the
 * overlay and controls frames. Every inflate overload ends in ViewDataBinding.inflateInternal, and
 * both bind overloads end in ViewDataBinding.bind, each with R.layout.fragment_video_playback.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.ThumbnailImageView;

public abstract class FragmentVideoPlaybackBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so the binding points at the same
   * widgets for its whole life.
   */
  @NonNull
  public final ThumbnailImageView thumbnail;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextViewPlus title;

  @NonNull
  public final FrameLayout overlay;

  /**
   * Typed as AppCompatImageView while playIcon is a plain ImageView, so AppCompat-only image
   * methods are available on muteIcon but not on playIcon.
   */
  @NonNull
  public final AppCompatImageView muteIcon;

  @NonNull
  public final TextViewPlus durationText;

  @NonNull
  public final FrameLayout controls;

  /**
   * Arguments must follow the layout's view order. Three FrameLayout parameters share a type, so a
   * mix-up compiles but binds the wrong frame.
   */
  public FragmentVideoPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ThumbnailImageView thumbnail, FrameLayout videoContainer, ImageView playIcon,
      ProgressBar progressBar, TextViewPlus title, FrameLayout overlay, AppCompatImageView muteIcon,
      TextViewPlus durationText, FrameLayout controls) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.videoContainer = videoContainer;
    this.playIcon = playIcon;
    this.title = title;
    this.overlay = overlay;
    this.muteIcon = muteIcon;
    this.durationText = durationText;
    this.controls = controls;
  }

  @NonNull
  public static FragmentVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root when attachToRoot is true. Either way, the returned binding's
    // getRoot() is the layout's own top view.
    return ViewDataBinding.<FragmentVideoPlaybackBinding>inflateInternal(inflater, R.layout.fragment_video_playback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's XML layout params are not applied until some parent adds the
    // view.
    return ViewDataBinding.<FragmentVideoPlaybackBinding>inflateInternal(inflater, R.layout.fragment_video_playback, null, false, component);
  }

  public static FragmentVideoPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoPlaybackBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the top view of this layout. The cast to this class relies on the binding
    // produced for that layout id.
    return (FragmentVideoPlaybackBinding)bind(component, view, R.layout.fragment_video_playback);
  }
}
