/*
 * Binds a list-row header layout to a java.util.Date and exposes its single text view. The date
 * goes in through the abstract setHeaderDate, which a concrete subclass implements, and comes back
 * from the @Bindable field via getHeaderDate. This class does no formatting itself. The static
 * bind and inflate overloads resolve to R.layout.listrow_entry_header.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

import java.util.Date;

public abstract class ListRowEntryHeaderBinding extends ViewDataBinding {
  @Bindable
  public Date mHeaderDate;

  @NonNull
  public final TextViewPlus headerText;

  public ListRowEntryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  /**
   * Null is allowed by the annotation. What a null date shows is up to the implementing subclass.
   */
  public abstract void setHeaderDate(@Nullable Date headerDate);

  @Nullable
  public Date getHeaderDate() {
    return mHeaderDate;
  }

  public static ListRowEntryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowEntryHeaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes listrow_entry_header maps to this binding class.
    return (ListRowEntryHeaderBinding)bind(bindingComponent, view, R.layout.listrow_entry_header);
  }

  @NonNull
  public static ListRowEntryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListRowEntryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the row is added to root. With false, root is used only for layout
    // parameters, which matters for rows inflated into a list container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListRowEntryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ListRowEntryHeaderBinding)inflateInternal(inflater, R.layout.listrow_entry_header, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ListRowEntryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Without a parent, the root element's layout parameters from the layout are not applied.
    return (ListRowEntryHeaderBinding)inflateInternal(inflater, R.layout.listrow_entry_header, null, false, bindingComponent);
  }
}
