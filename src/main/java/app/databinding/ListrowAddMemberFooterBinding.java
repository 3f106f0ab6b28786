/*
 * Binding for the add-member list footer row. It exposes no view fields, so its only role is to
 * inflate or bind that row through the data binding library. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the footer layout, and both bind overloads end in
 * ViewDataBinding.bind. Each fills in the default binding component when none is passed. Because
 * the class is abstract, the object returned is a subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

@SuppressWarnings("deprecation")
public abstract class ListrowAddMemberFooterBinding extends ViewDataBinding {
  public ListrowAddMemberFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus unnamedTextview35) {
    // Only the base class is set up; the text view argument is not stored, so callers reach the
    // row's views through getRoot().
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListrowAddMemberFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent and does not attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListrowAddMemberFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListrowAddMemberFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The row is added to root only when root is non-null and attachToRoot is true.
    return (ListrowAddMemberFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.listrow_add_member_footer, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ListrowAddMemberFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ListrowAddMemberFooterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.listrow_add_member_footer, null, false, bindingComponent);
  }

  public static ListrowAddMemberFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListrowAddMemberFooterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view is the root of the footer layout.
    return (ListrowAddMemberFooterBinding)bind(bindingComponent, view, R.layout.listrow_add_member_footer);
  }
}
