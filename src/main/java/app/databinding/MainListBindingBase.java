/*
 * Abstract data-binding base for the fragment_find_bluetooth_devices layout. It holds eleven bound
 * views (icon, scan and content layouts, a device ListView, four text views, two progress bars and
 * a TextureView) and one bindable int, mScanState. The static inflate and bind overloads forward
 * the layout id to ViewDataBinding, which creates the concrete subclass that implements
 * setScanState. The overloads without a component argument fetch DataBindingUtil's default
 * component first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.ui.views.TextViewPlus;

public abstract class MainListBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout scanLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ListView devicesList;

  @NonNull
  public final TextViewPlus titleText;

  @NonNull
  public final TextViewPlus subtitleText;

  @NonNull
  public final TextViewPlus statusText;

  @NonNull
  public final TextViewPlus textViewPlus6;

  @NonNull
  public final ProgressBar scanProgress;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextureView previewTexture;

  /**
   * Holds Java's default 0 until something assigns it; getScanState returns this raw value.
   */
  @Bindable
  public int mScanState;

  public MainListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, LinearLayout scanLayout, RelativeLayout contentLayout,
      LinearLayout stepsLayout, ListView devicesList, TextViewPlus titleText,
      TextViewPlus subtitleText, TextViewPlus statusText, TextViewPlus textViewPlus6,
      ProgressBar scanProgress, ProgressBar loadingProgress, TextureView previewTexture) {
    // super must run first. After it, every final view field is assigned exactly once from its
    // matching argument.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.scanLayout = scanLayout;
    this.contentLayout = contentLayout;
    this.devicesList = devicesList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.textViewPlus6 = textViewPlus6;
    this.scanProgress = scanProgress;
    this.loadingProgress = loadingProgress;
    this.previewTexture = previewTexture;
  }

  /**
   * Left to the subclass. getScanState only returns mScanState, so a new state shows there only
   * once that field is written.
   */
  public abstract void setScanState(int scanState);

  public int getScanState() {
    return mScanState;
  }

  @NonNull
  public static MainListBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload, which inflates with a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainListBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainListBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_find_bluetooth_devices. A non-null root supplies layout
    // parameters, and the view is added to it only if attachToRoot is true.
    return ViewDataBinding.<MainListBindingBase>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_find_bluetooth_devices, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MainListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MainListBindingBase>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_find_bluetooth_devices, null, false, component);
  }

  public static MainListBindingBase bind(@NonNull View view) {
    // The result comes from the component-taking overload, which looks up the binding by this
    // layout's id and casts it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainListBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_find_bluetooth_devices layout.
    return (MainListBindingBase)bind(component, view, is.torratia.canary.production_beta.R.layout.fragment_find_bluetooth_devices);
  }
}
