/*
 * Binds an option sheet whose bindable inputs are a title, a subtitle, a checked flag and an icon
 * view. The buttons, icons, message text and option list are final fields. A caller inflates the
 * sheet, gives optionList an adapter and sets the inputs through the abstract setters, and each
 * getter returns the matching field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StandardOptionSheetBinding extends ViewDataBinding {
  /**
   * A primitive boolean, unlike the String and View inputs, so it is false until set and can never
   * be null.
   */
  @Bindable
  public boolean mChecked;

  /**
   * Null is a valid title, and getTitle returns the field unchanged.
   */
  @Bindable
  public String mTitle;

  @Bindable
  public String mSubtitle;

  @Bindable
  public View mIconView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView messageText;

  /**
   * This class sets no adapter on the list, so items appear only once the caller attaches one.
   */
  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final LinearLayout buttonBar;

  /**
   * Each argument fills the field of the same name, in the order the arguments are listed.
   */
  public StandardOptionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmButton, ImageView closeIcon, AppCompatImageView helpIcon,
      Button cancelButton, TextView messageText, RecyclerView optionList, LinearLayout buttonBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.closeIcon = closeIcon;
    this.helpIcon = helpIcon;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.optionList = optionList;
    this.buttonBar = buttonBar;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Takes a primitive, so passing a null Boolean throws NullPointerException during auto-unboxing
   * before the setter runs.
   */
  public abstract void setChecked(boolean checked);

  /**
   * Uses the is prefix for the boolean getter, while the other three inputs use get.
   */
  public boolean isChecked() {
    return mChecked;
  }

  /**
   * Accepts a View instance as an input, the only one not held as text or a flag.
   */
  public abstract void setIconView(@Nullable View iconView);

  @Nullable
  public View getIconView() {
    return mIconView;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  @NonNull
  public static StandardOptionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the sheet with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StandardOptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StandardOptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Shared end point for the inflate paths that take a root; the two-argument form below repeats
    // the same layout id.
    return ViewDataBinding.<StandardOptionSheetBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.standard_option_sheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StandardOptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StandardOptionSheetBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.standard_option_sheet, null, false, component);
  }

  public static StandardOptionSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StandardOptionSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view from this layout; the cast assumes the base bind returns this class for it.
    return (StandardOptionSheetBinding)bind(component, view, is.torratia.canary.production_beta.R.layout.standard_option_sheet);
  }
}
