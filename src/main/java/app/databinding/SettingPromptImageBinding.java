/*
 * Gives typed access to a settings prompt made of a title text, an image and a message text. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that prompt layout, and both bind
 * overloads end in ViewDataBinding.bind. Each fills in the default binding component when the
 * caller passes none. The class is abstract, so the instance returned is a subclass that found the
 * three views and passed them to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

@SuppressWarnings("deprecation")
public abstract class SettingPromptImageBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final AppCompatImageView promptImage;

  @NonNull
  public final TextViewPlus messageText;

  public SettingPromptImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus titleText, AppCompatImageView promptImage, TextViewPlus messageText) {
    // Views are final and set once. The title and message share a type, so swapping the arguments
    // would compile but put text in the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.promptImage = promptImage;
    this.messageText = messageText;
  }

  @NonNull
  public static SettingPromptImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingPromptImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingPromptImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Attaching happens only when root is non-null and attachToRoot is true.
    return (SettingPromptImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_prompt_image, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SettingPromptImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (SettingPromptImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_prompt_image, null, false, bindingComponent);
  }

  public static SettingPromptImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingPromptImageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view is the root of the prompt layout.
    return (SettingPromptImageBinding)bind(bindingComponent, view, R.layout.setting_prompt_image);
  }
}
