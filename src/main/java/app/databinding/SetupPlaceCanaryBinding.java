/*
 * Binds the fragment_setup_place_canary layout, holding its action button, title and a
 * TextureView, plus a bindable page index. The index lives in mPageIndex. The setter is abstract,
 * so a subclass decides how a new value is stored and pushed to the views, while the getter only
 * reads the field. Instances come from inflating the layout or from binding an existing view
 * through ViewDataBinding helpers with this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SetupPlaceCanaryBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final TextViewPlus titleText;

  /**
   * A bindable variable of the layout; as an int it holds 0 until something sets it.
   */
  @Bindable
  public int mPageIndex;

  @NonNull
  public final TextureView previewTexture;

  public SetupPlaceCanaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus actionButton, TextViewPlus titleText, TextureView previewTexture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.previewTexture = previewTexture;
  }

  @NonNull
  public static SetupPlaceCanaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupPlaceCanaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies layout params only; with true, the new view is also
    // added to root.
    return ViewDataBinding.<SetupPlaceCanaryBinding>inflateInternal(inflater, R.layout.fragment_setup_place_canary, root, attachToRoot, component);
  }

  @NonNull
  public static SetupPlaceCanaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupPlaceCanaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SetupPlaceCanaryBinding>inflateInternal(inflater, R.layout.fragment_setup_place_canary, null, false, component);
  }

  public static SetupPlaceCanaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupPlaceCanaryBinding bind(@NonNull View view, @Nullable Object component) {
    return (SetupPlaceCanaryBinding)bind(component, view, R.layout.fragment_setup_place_canary);
  }

  /**
   * Abstract, so the concrete binding decides how the index is stored and applied to the views.
   */
  public abstract void setPageIndex(int pageIndex);

  /**
   * Returns mPageIndex directly, which is 0 when it was never set.
   */
  public int getPageIndex() {
    return mPageIndex;
  }
}
