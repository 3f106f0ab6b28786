/*
 * Gives typed access to the views of the activity_entry_detail layout, plus three bindable
 * variables (entry view model, position, header view) that a concrete subclass writes into those
 * views. Callers get an instance from an inflate overload, which builds a new view tree from
 * R.layout.activity_entry_detail, or from bind, which wraps a view tree that already exists.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * overload that takes one. The constructor stores each view and registers three nested bindings
 * (header, bottom bar, menu), so a rebind of this binding also reaches them. Setters are abstract;
 * the getters read the m-prefixed fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;

import app.viewmodel.EntryViewModel;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CustomScrollView;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.widget.SeekbarWithIntervals;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Abstract because the setters for entry, position and header view are implemented by a subclass
 * that knows how to apply each value to the views.
 */
public abstract class ActivityEntryDetailBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final is.torratia.canary.ui.views.ButtonPlus saveButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView shareIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView deleteIcon;

  @NonNull
  public final android.widget.LinearLayout reviewLayout;

  @NonNull
  public final is.torratia.canary.ui.views.TextViewPlus reviewText;

  @NonNull
  public final android.widget.ImageView starImage;

  @NonNull
  public final android.widget.LinearLayout ratingLayout;

  @NonNull
  public final is.torratia.canary.ui.views.TextViewPlus ratingText;

  @NonNull
  public final android.widget.LinearLayout flagLayout;

  @NonNull
  public final android.widget.ImageView flagImage;

  @NonNull
  public final is.torratia.canary.ui.views.TextViewPlus hintText;

  @NonNull
  public final android.widget.ImageView thumbnailImage;

  @Bindable
  public android.view.View mHeaderView;

  /**
   * Holds the last value given to setPosition; it is a boxed Integer, so null is a valid value
   * distinct from 0.
   */
  @Bindable
  public Integer mPosition;

  /**
   * Receives the views in the order the caller resolved them from the layout and assigns them to
   * the public final fields; _localFieldCount tells ViewDataBinding how many observable fields
   * this binding tracks.
   */
  public ActivityEntryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View detailView, BottomBarIconsBinding headerView,
      FrameLayout contentFrame, LinearLayout titleContainer, TextViewPlus titleText,
      TextViewPlus subtitleText, TextViewPlus dateText, TextViewPlus amountText,
      LinearLayout linearLayout, TextViewPlus noteText, TextViewPlus statusText,
      TextViewPlus ownerText, CustomScrollView scrollView, FrameLayout photoFrame,
      TextViewPlus timeText, ImageView photoImage, RelativeLayout actionsLayout,
      FrameLayout mapFrame, TextViewPlus locationText, View divider,
      LinearLayout detailsLayout, RelativeLayout footerLayout, TextViewPlus footerText,
      RelativeLayout alertLayout, View alertDivider, AppCompatImageView alertIcon,
      LinearLayout tagsLayout, ScrollingPagerIndicator pagerIndicator, FrameLayout mediaFrame,
      ImageButton closeButton, FrameLayout commentFrame, ProMonTriggeredBinding bottomBar,
      LinearLayout attachmentsLayout, ButtonPlus saveButton, RelativeLayout toolbarLayout,
      AppCompatImageView shareIcon, AppCompatImageView deleteIcon, ImageView thumbnailImage,
      LinearLayout reviewLayout, LinearLayout spareLayout, TextViewPlus reviewText,
      ImageView starImage, LinearLayout ratingLayout, TextViewPlus ratingText,
      LinearLayout flagLayout, ImageView flagImage, ImageView spareImage, FrameLayout sliderFrame,
      RelativeLayout sliderLayout, MenuBinding menuBar, FrameLayout sheetFrame,
      SeekbarWithIntervals seekBar, LinearLayout buttonsLayout, TextViewPlus hintText) {
    // Must run first, because ViewDataBinding sets up the root view and change tracking that
    // setContainedBinding below relies on.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailView = detailView;
    this.headerBinding = headerView;
    // Registers the header binding as nested in this one so its rebinds run as part of this
    // binding; it has to follow the field assignment because it reads the field.
    setContainedBinding(this.headerBinding);
    this.contentFrame = contentFrame;
    this.titleContainer = titleContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.amountText = amountText;
    this.noteText = noteText;
    this.statusText = statusText;
    this.ownerText = ownerText;
    this.scrollView = scrollView;
    this.photoFrame = photoFrame;
    this.timeText = timeText;
    this.photoImage = photoImage;
    this.actionsLayout = actionsLayout;
    this.mapFrame = mapFrame;
    this.locationText = locationText;
    this.divider = divider;
    this.detailsLayout = detailsLayout;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.alertLayout = alertLayout;
    this.alertDivider = alertDivider;
    this.alertIcon = alertIcon;
    this.tagsLayout = tagsLayout;
    this.pagerIndicator = pagerIndicator;
    this.mediaFrame = mediaFrame;
    this.closeButton = closeButton;
    this.commentFrame = commentFrame;
    this.bottomBinding = bottomBar;
    // Same nesting for the bottom bar binding; without it, that binding would schedule its own
    // rebinds independently of this one.
    setContainedBinding(this.bottomBinding);
    this.attachmentsLayout = attachmentsLayout;
    this.saveButton = saveButton;
    this.toolbarLayout = toolbarLayout;
    this.shareIcon = shareIcon;
    this.deleteIcon = deleteIcon;
    this.thumbnailImage = thumbnailImage;
    this.reviewLayout = reviewLayout;
    this.reviewText = reviewText;
    this.starImage = starImage;
    this.ratingLayout = ratingLayout;
    this.ratingText = ratingText;
    this.flagLayout = flagLayout;
    this.flagImage = flagImage;
    this.sliderFrame = sliderFrame;
    this.sliderLayout = sliderLayout;
    this.menuBinding = menuBar;
    // Third and last nested binding; all three share this binding's rebind cycle.
    setContainedBinding(this.menuBinding);
    this.sheetFrame = sheetFrame;
    this.seekBar = seekBar;
    this.buttonsLayout = buttonsLayout;
    this.hintText = hintText;
  }

  @NonNull
  public final View detailView;

  @NonNull
  public final BottomBarIconsBinding headerBinding;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final TextViewPlus dateText;

  @NonNull
  public final TextViewPlus amountText;

  @NonNull
  public final TextViewPlus noteText;

  @NonNull
  public final TextViewPlus statusText;

  @NonNull
  public final TextViewPlus ownerText;

  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final FrameLayout photoFrame;

  @NonNull
  public final TextViewPlus timeText;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final RelativeLayout actionsLayout;

  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final TextViewPlus locationText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextViewPlus footerText;

  @NonNull
  public final RelativeLayout alertLayout;

  @NonNull
  public final View alertDivider;

  @NonNull
  public final AppCompatImageView alertIcon;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final FrameLayout mediaFrame;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout commentFrame;

  @NonNull
  public final ProMonTriggeredBinding bottomBinding;

  @NonNull
  public final LinearLayout attachmentsLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final FrameLayout sliderFrame;

  @NonNull
  public final RelativeLayout sliderLayout;

  @NonNull
  public final MenuBinding menuBinding;

  @NonNull
  public final FrameLayout sheetFrame;

  @NonNull
  public final SeekbarWithIntervals seekBar;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * The subclass is expected to store the value in mPosition and request a rebind so the views
   * pick it up.
   */
  public abstract void setPosition(@Nullable Integer position);

  public abstract void setHeaderView(@Nullable android.view.View headerView);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @Nullable
  public android.view.View getHeaderView() {
    return mHeaderView;
  }

  /**
   * Simplest entry point: forwards with the default component to the two-argument overload, which
   * inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivityEntryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this overload when a parent is known, so layout params come from root; with attachToRoot
   * false the caller must add the returned root view itself.
   */
  @NonNull
  public static ActivityEntryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEntryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_entry_detail and returns the binding for its
    // root, cast to this type through the generic argument.
    return androidx.databinding.ViewDataBinding.<ActivityEntryDetailBinding>inflateInternal(inflater, R.layout.activity_entry_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEntryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attaching, so the root view has no parent until the
    // caller adds it.
    return androidx.databinding.ViewDataBinding.<ActivityEntryDetailBinding>inflateInternal(inflater, R.layout.activity_entry_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ActivityEntryDetailBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEntryDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id on the given view; the cast assumes
    // the view really came from activity_entry_detail.
    return (ActivityEntryDetailBinding)bind(component, view, R.layout.activity_entry_detail);
  }

  /**
   * Reads the field directly; returns null until setEntry has stored a view model.
   */
  @Nullable
  public EntryViewModel getEntry() {
    return mEntry;
  }

  /**
   * The subclass stores the view model in mEntry and schedules the views to refresh from it.
   */
  public abstract void setEntry(@Nullable EntryViewModel entry);

  /**
   * Current entry view model; null means no entry is bound.
   */
  @Bindable
  public EntryViewModel mEntry;
}
