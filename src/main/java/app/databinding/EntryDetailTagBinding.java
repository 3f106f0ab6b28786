/*
 * Abstract binding for the fragment_entrydetail_tag layout that gives callers direct access to a
 * tag button, the list of tags and the container around them. The constructor stores tagButton,
 * tagList and tagContainer as fields and hands the component, root and observable-slot count to
 * ViewDataBinding. Each static inflate or bind overload ends in the base class with the same
 * layout id, using the default DataBindingUtil component when none is supplied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class EntryDetailTagBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus tagButton;

  @NonNull
  public final ListView tagList;

  @NonNull
  public final RelativeLayout tagContainer;

  public EntryDetailTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus tagButton, ListView tagList, TextViewPlus firstMonitorHeader,
      RelativeLayout tagContainer, LinearLayout centerTagList, TextViewPlus tagsHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagButton = tagButton;
    this.tagList = tagList;
    this.tagContainer = tagContainer;
  }

  @NonNull
  public static EntryDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the returned root is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EntryDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntryDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates fragment_entrydetail_tag, adds it to root only if attachToRoot is
    // true, and returns the binding typed as this class.
    return ViewDataBinding.<EntryDetailTagBinding>inflateInternal(inflater, R.layout.fragment_entrydetail_tag, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static EntryDetailTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<EntryDetailTagBinding>inflateInternal(inflater, R.layout.fragment_entrydetail_tag, null, false, bindingComponent);
  }

  public static EntryDetailTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntryDetailTagBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root inflated from fragment_entrydetail_tag; the result is cast to this
    // type.
    return (EntryDetailTagBinding)bind(bindingComponent, view, R.layout.fragment_entrydetail_tag);
  }
}
