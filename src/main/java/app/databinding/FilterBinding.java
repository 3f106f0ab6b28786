/*
 * Declares the typed views and three variables of the schedule row layout, and leaves the setters
 * to a generated subclass. The row stacks a foreground container (rowFG) over a background
 * container (rowBG) that holds the edit and delete controls. Every inflate and bind overload ends
 * in ViewDataBinding with R.layout.filter, and the constructor stores the view references the
 * subclass has already found. The recurrence, edit view and task handler are each null until their
 * setter runs, and each getter returns whatever was last stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.model2.Schedule;
import app.viewmodel.ProMonPauseViewModel;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Binds filter, one scheduled-pause row: its label, days, time range and repeat texts on a
 * foreground that swipes aside to show the edit and delete options.
 */
public abstract class FilterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout deleteTask;

  @NonNull
  public final LinearLayout editTask;

  @NonNull
  public final TextViewPlus repeatText;

  @NonNull
  public final TextViewPlus labelText;

  @NonNull
  public final TextViewPlus dayNamesText;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextViewPlus timeRangeText;

  @NonNull
  public final LinearLayout rowBG;

  @NonNull
  public final LinearLayout rowFG;

  /**
   * The subclass passes the eleven views in this fixed order. If the parameters are reordered
   * without changing the subclass, views are stored in the wrong fields.
   */
  public FilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout deleteTask,
      LinearLayout editTask,
      TextViewPlus repeatText,
      TextViewPlus labelText,
      TextViewPlus dayNamesText,
      ImageView imgDelete,
      ImageView imgEdit,
      ConstraintLayout mainLayout,
      TextViewPlus timeRangeText,
      LinearLayout rowBG,
      LinearLayout rowFG) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteTask = deleteTask;
    this.editTask = editTask;
    this.repeatText = repeatText;
    this.labelText = labelText;
    this.dayNamesText = dayNamesText;
    this.imgDelete = imgDelete;
    this.imgEdit = imgEdit;
    this.mainLayout = mainLayout;
    this.timeRangeText = timeRangeText;
    this.rowBG = rowBG;
    this.rowFG = rowFG;
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set through DataBindingUtil, which can be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<FilterBinding>inflateInternal(inflater, R.layout.filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row stays detached and gets no container layout parameters.
    return ViewDataBinding.<FilterBinding>inflateInternal(inflater, R.layout.filter, null, false, component);
  }

  public static FilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a filter layout, because the binding class is
    // chosen from that layout id.
    return (FilterBinding)bind(component, view, R.layout.filter);
  }

  /**
   * Holds the schedule this row shows. It is protected so the subclass's setter can assign it
   * before notifying observers.
   */
  @Bindable
  @Nullable
  protected Schedule recurrence;

  /**
   * Holds the view last passed to setEditView, and is null until that call.
   */
  @Bindable
  @Nullable
  protected View editView;

  /**
   * Holds the view model last passed to setTaskHandler, and is null until then.
   */
  @Bindable
  @Nullable
  protected ProMonPauseViewModel taskHandler;

  public abstract void setRecurrence(@Nullable Schedule recurrence);

  @Nullable
  public Schedule getRecurrence() {
    return recurrence;
  }

  public abstract void setEditView(@Nullable View editView);

  @Nullable
  public View getEditView() {
    return editView;
  }

  public abstract void setTaskHandler(@Nullable ProMonPauseViewModel taskHandler);

  @Nullable
  public ProMonPauseViewModel getTaskHandler() {
    return taskHandler;
  }
}
