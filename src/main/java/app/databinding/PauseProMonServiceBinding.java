/*
 * Gives fragment code typed access to the pause monitoring screen's views. It also declares three
 * bindable variables: an int state, a View and a ProMonPauseViewModel service. The setters are
 * abstract and are implemented by the concrete binding for
 * R.layout.fragment_pause_pro_mon_service, while the getters return the public fields state, view
 * and service. Instances come from the inflate or bind overloads, which fall back to
 * DataBindingUtil's default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ProMonPauseViewModel;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class PauseProMonServiceBinding extends ViewDataBinding {

  @NonNull
  public final ButtonPlus button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextViewPlus textView;

  @NonNull
  public final RecyclerView recyclerViewPauseEvents;

  @NonNull
  public final SwitchCompat switchView;

  /**
   * Only button, container, textView, recyclerViewPauseEvents and switchView are kept as fields. The other
   * views passed in are not stored.
   */
  public PauseProMonServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus button, LinearLayout linearLayout, AppCompatTextView appCompatTextView,
      AppCompatTextView appCompatTextView1, LinearLayout container,
      ConstraintLayout constraintLayout, View view, TextViewPlus textView,
      RecyclerView recyclerView, TextViewPlus textViewPlus, SwitchCompat switchView,
      NestedScrollView nestedScrollView, LinearLayout linearLayout1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.textView = textView;
    // The RecyclerView parameter is stored under the name recyclerViewPauseEvents.
    this.recyclerViewPauseEvents = recyclerView;
    this.switchView = switchView;
  }

  /**
   * The concrete binding decides how a new state reaches the layout; getState reads the state
   * field.
   */
  public abstract void setState(int value);

  public abstract void setView(@Nullable android.view.View value);

  public abstract void setService(@Nullable ProMonPauseViewModel value);

  /**
   * Returns the field as last written, which is 0 until something assigns it.
   */
  public int getState() {
    return state;
  }

  @Nullable
  public View getView() {
    // Null until setView or a direct write assigns the field.
    return view;
  }

  @Nullable
  public ProMonPauseViewModel getService() {
    // Null until a view model is assigned, so callers must check it before use.
    return service;
  }

  @Deprecated
  @NonNull
  public static PauseProMonServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is detached (no parent, attachToRoot false), so the caller must add getRoot() to a
    // hierarchy.
    return ViewDataBinding.<PauseProMonServiceBinding>inflateInternal(inflater, R.layout.fragment_pause_pro_mon_service, null, false, component);
  }

  @NonNull
  public static PauseProMonServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PauseProMonServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PauseProMonServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<PauseProMonServiceBinding>inflateInternal(inflater, R.layout.fragment_pause_pro_mon_service, root, attachToRoot, component);
  }


  @Deprecated
  public static PauseProMonServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the registered binding class, and the cast relies on the view coming
    // from that layout.
    return (PauseProMonServiceBinding)bind(component, view, R.layout.fragment_pause_pro_mon_service);
  }

  public static PauseProMonServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Bindable
  public int state;

  /**
   * Holds the View returned by getView; it is separate from the root returned by getRoot().
   */
  @Bindable
  public View view;

  @Bindable
  public ProMonPauseViewModel service;
}
