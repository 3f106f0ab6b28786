/*
 * Binds the scheduled-pause layout, keeping typed references to seven of its views and declaring
 * four bindable values: anchor view, selected schedule, paused flag and label. Each value has a
 * concrete getter that returns its field, while its setter is abstract. An implementation must
 * therefore both assign the field and trigger a rebind, or the getter and the views fall out of
 * step. Inflate and bind overloads reach the layout id through ViewDataBinding, using
 * DataBindingUtil's default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model2.Schedule;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.CustomCalendarSelectorView;
import is.torratia.canary.ui.views.EditTextWithLabel;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ScheduledPauseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton removeButton;

  @NonNull
  public final EditTextWithLabel nameLabel;

  @NonNull
  public final TextViewPlus endDateText;

  @NonNull
  public final LinearLayout pauseOptions;

  @NonNull
  public final LinearLayout pausedContainer;

  @NonNull
  public final SwitchCompat pausedSwitch;

  @NonNull
  public final TextViewPlus startDateText;

  /**
   * Holds whatever setAnchorView last stored; it stays null until that setter assigns it.
   */
  @Bindable
  public View mAnchorView;

  @Bindable
  public Schedule mSelectedDate;

  /**
   * Defaults to false until setPaused stores a value.
   */
  @Bindable
  public boolean mPaused;

  @Bindable
  public String mLabel;

  /**
   * Fifteen views arrive in this positional order but only seven are kept. The calendar, calendar
   * edge labels, pause panel, its message text and container, header and content area are left to
   * the view tree.
   */
  public ScheduledPauseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomCalendarSelectorView calendar, AppCompatButton removeButton,
      RelativeLayout contentArea, EditTextWithLabel nameLabel, LinearLayout headerLayout,
      AppCompatTextView beginningOfCalendar, AppCompatTextView endOfCalendar,
      TextViewPlus endDateText, TextViewPlus startDateText, LinearLayout pauseOptions,
      ConstraintLayout pausePanel, TextViewPlus pauseMessageText, SwitchCompat pausedSwitch,
      RelativeLayout pausePanelContainer, LinearLayout pausedContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.removeButton = removeButton;
    this.nameLabel = nameLabel;
    this.endDateText = endDateText;
    this.pauseOptions = pauseOptions;
    this.pausedContainer = pausedContainer;
    this.pausedSwitch = pausedSwitch;
    this.startDateText = startDateText;
  }

  /**
   * Abstract so an implementing class can both store the value in mAnchorView and schedule the
   * views that depend on it to update.
   */
  public abstract void setAnchorView(@Nullable View anchorView);

  /**
   * Reads the field directly, so it returns null until a setter implementation has assigned it.
   */
  @Nullable
  public View getAnchorView() {
    return mAnchorView;
  }

  public abstract void setSelectedDate(@Nullable Schedule selectedDate);

  @Nullable
  public Schedule getSelectedDate() {
    return mSelectedDate;
  }

  public abstract void setPaused(boolean paused);

  /**
   * Returns the last stored flag, not the current state of pausedSwitch, so the two can differ if
   * the switch changes without setPaused being called.
   */
  public boolean isPaused() {
    return mPaused;
  }

  /**
   * A null label is allowed and is what getLabel returns until a non-null value is set.
   */
  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  @NonNull
  public static ScheduledPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScheduledPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScheduledPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; false only takes root's layout
    // parameters.
    return ViewDataBinding.<ScheduledPauseBinding>inflateInternal(inflater, R.layout.fragment_scheduled_pause, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ScheduledPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ScheduledPauseBinding>inflateInternal(inflater, R.layout.fragment_scheduled_pause, null, false, component);
  }

  public static ScheduledPauseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScheduledPauseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for the root view of the scheduled-pause layout.
    return (ScheduledPauseBinding)bind(component, view, R.layout.fragment_scheduled_pause);
  }
}
