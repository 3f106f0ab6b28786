/*
 * Binds item_option_sheet and adds two bindable variables, a CellItemModel and a header View.
 * These sit alongside view fields for a root RelativeLayout, two texts and a radio button. The
 * variables are written through abstract setters and read back through getters that return the
 * backing fields. What a getter shows therefore depends on what the setter's implementation
 * stores. Instances come from inflate or bind, both keyed to the one layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ItemOptionSheetBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final RadioButton selectedRadio;

  /**
   * Java leaves this null until something assigns it, so getViewModel returns null on a fresh
   * binding.
   */
  @Bindable
  public model.CellItemModel mViewModel;

  /**
   * Also starts as null, so getHeader returns null until a header is assigned.
   */
  @Bindable
  public View mHeader;

  /**
   * Only the four views are passed in here. The two bindable variables are not part of
   * construction.
   */
  public ItemOptionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextViewPlus titleText, TextViewPlus subtitleText,
      RadioButton selectedRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.selectedRadio = selectedRadio;
  }

  @NonNull
  public static ItemOptionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOptionSheetBinding>inflateInternal(inflater, R.layout.item_option_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemOptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOptionSheetBinding>inflateInternal(inflater, R.layout.item_option_sheet, null, false, component);
  }

  public static ItemOptionSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOptionSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOptionSheetBinding)bind(component, view, R.layout.item_option_sheet);
  }

  /**
   * Abstract: the binding object that inflate or bind returns supplies the body, so the effect on
   * the views depends on that implementation.
   */
  public abstract void setViewModel(@Nullable model.CellItemModel viewModel);

  @Nullable
  public model.CellItemModel getViewModel() {
    // Returns the field directly, with no copy and no check.
    return mViewModel;
  }

  public abstract void setHeader(@Nullable View header);

  @Nullable
  public View getHeader() {
    // Reads mHeader as it stands, which may be null.
    return mHeader;
  }
}
