/*
 * Binds one row of a recording list, taking a RecordingViewModel entry and its Integer position as
 * inputs and exposing title, image, timestamp and value views. Instances come from inflate for a
 * new row or from bind for a view already inflated from the same layout. The entry and position
 * are then passed through the abstract setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.ui.views.TextViewPlus;
import app.viewmodel2.RecordingViewModel;

public abstract class EntryNveRowBinding extends ViewDataBinding {
  @Bindable
  public RecordingViewModel mEntry;

  /**
   * Boxed, so null means no position has been stored; unboxing it without a check throws
   * NullPointerException.
   */
  @Bindable
  public Integer mPosition;

  @NonNull
  public final TextViewPlus eventTitleText;

  @NonNull
  public final AppCompatImageView eventImageView;

  @NonNull
  public final TextViewPlus eventTimestampText;

  @NonNull
  public final TextViewPlus eventValueText;

  /**
   * Each stored argument fills the field of the same name, and every field is final, so the views
   * a row exposes are fixed for the binding's lifetime.
   */
  public EntryNveRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View hr, TextViewPlus eventTitleText, AppCompatImageView eventImageView,
      TextViewPlus eventTimestampText, TextViewPlus eventValueText, View foot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventTitleText = eventTitleText;
    this.eventImageView = eventImageView;
    this.eventTimestampText = eventTimestampText;
    this.eventValueText = eventValueText;
  }

  public abstract void setEntry(@Nullable RecordingViewModel entry);

  @Nullable
  public RecordingViewModel getEntry() {
    return mEntry;
  }

  /**
   * Abstract; getPosition returns mPosition as it stands, including null.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static EntryNveRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EntryNveRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the row
    // itself, as a list adapter does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryNveRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EntryNveRowBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.listrow_entry_nve, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EntryNveRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EntryNveRowBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.listrow_entry_nve, null, false, component);
  }

  public static EntryNveRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryNveRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Used when a row view already exists; the cast holds only when the base bind recognises this
    // layout id for that view.
    return (EntryNveRowBinding)bind(component, view, is.torratia.canary.production_beta.R.layout.listrow_entry_nve);
  }
}
