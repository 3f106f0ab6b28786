/*
 * Binds the activity_watch_live screen layout and keeps twenty of its views as final fields. They
 * cover the video frame and its ZoomTextureView, header and content layouts, several text views, a
 * talk button, a ViewPager with a ScrollingPagerIndicator, and preview and snapshot images. The
 * constructor copies each field from the argument of the same name, so the order of assignments
 * does not matter. As with the other bindings, short factory overloads supply DataBindingUtil's
 * default component and forward to deprecated overloads that give the layout id to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ProgressWheel;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;
import is.torratia.canary.ui.views.WatchLiveTalkButtonView;
import is.torratia.canary.ui.views.ZoomTextureView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public abstract class WatchLiveBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * Stored alongside viewPager, but nothing here attaches the indicator to the pager; that link
     * has to be made by the caller.
     */
    @NonNull
    public final ScrollingPagerIndicator pagerIndicator;

    @NonNull
    public final FrameLayout progressFrame;

    @NonNull
    public final AppCompatImageView previewImage;

    @NonNull
    public final LinearLayout liveContainer;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextViewPlus hintText;

    @NonNull
    public final TextViewPlus nameText;

    @NonNull
    public final TextViewPlus timeText;

    @NonNull
    public final FrameLayout videoFrame;

    /**
     * Only the reference is held; no surface listener or content is attached to the texture view
     * by this binding.
     */
    @NonNull
    public final ZoomTextureView videoTexture;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextViewPlus statusText;

    @NonNull
    public final WatchLiveTalkButtonView talkButton;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final ImageView snapshotImage;

    /**
     * Twenty-four view arguments arrive, but four are not stored: iconImage, progressWheel,
     * triangleView and frameLayout. As a result, the ProgressWheel and TriangleView types appear
     * only in this signature.
     */
    public WatchLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout actionsLayout, AppCompatTextView titleText, AppCompatImageView previewImage,
        LinearLayout controlsLayout, TextViewPlus hintText, FrameLayout overlayFrame,
        LinearLayout liveContainer, FrameLayout progressFrame, FrameLayout videoFrame,
        AppCompatImageView iconImage, ProgressWheel progressWheel, TextViewPlus nameText,
        LinearLayout bottomBar, TextViewPlus timeText, WatchLiveTalkButtonView talkButton,
        TextViewPlus statusText, ZoomTextureView videoTexture, ConstraintLayout contentLayout,
        RelativeLayout headerLayout, TriangleView triangleView, FrameLayout frameLayout,
        ViewPager viewPager, ScrollingPagerIndicator pagerIndicator, ImageView snapshotImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionsLayout = actionsLayout;
        this.contentLayout = contentLayout;
        this.controlsLayout = controlsLayout;
        this.overlayFrame = overlayFrame;
        this.pagerIndicator = pagerIndicator;
        this.progressFrame = progressFrame;
        this.previewImage = previewImage;
        this.liveContainer = liveContainer;
        this.headerLayout = headerLayout;
        this.hintText = hintText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.videoFrame = videoFrame;
        this.videoTexture = videoTexture;
        this.titleText = titleText;
        this.statusText = statusText;
        this.talkButton = talkButton;
        this.viewPager = viewPager;
        this.bottomBar = bottomBar;
        this.snapshotImage = snapshotImage;
    }

    @NonNull
    public static WatchLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WatchLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout params to the inflated screen even when attachToRoot is
        // false. Only when attachToRoot is true is the tree also added to root.
        return ViewDataBinding.<WatchLiveBinding>inflateInternal(inflater, R.layout.activity_watch_live, root, attachToRoot, component);
    }

    @NonNull
    public static WatchLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WatchLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the returned root is detached and its XML layout params are not
        // applied. Adding it, for instance through setContentView with getRoot, is left to the
        // caller.
        return ViewDataBinding.<WatchLiveBinding>inflateInternal(inflater, R.layout.activity_watch_live, null, false, component);
    }

    public static WatchLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WatchLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a tree inflated from activity_watch_live; the binding
        // returned for it is cast to this type.
        return (WatchLiveBinding)bind(component, view, R.layout.activity_watch_live);
    }
}
