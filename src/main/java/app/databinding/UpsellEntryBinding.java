/*
 * Binding for an upsell entry layout that keeps only upsellContainer as a typed field, so any
 * other view must be found from getRoot(). Each inflate overload calls inflateInternal with
 * upsell_entry_layout and each bind overload calls the base bind with it, substituting the default
 * component when none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;

public abstract class UpsellEntryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout upsellContainer;

  public UpsellEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout feature, LinearLayout header, TextViewPlus itemName, TextViewPlus itemDetails,
      AppCompatImageView checkmarkIcon, TextViewPlus details, TextViewPlus price,
      TriangleView triangle, LinearLayout upsellContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // The single stored reference is final and fixed to this inflation.
    this.upsellContainer = upsellContainer;
  }

  @NonNull
  public static UpsellEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpsellEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout parameters come from root when one is passed. Attaching happens only when
    // attachToRoot is true.
    return ViewDataBinding.<UpsellEntryBinding>inflateInternal(inflater, R.layout.upsell_entry_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UpsellEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpsellEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the caller must place the returned root itself.
    return ViewDataBinding.<UpsellEntryBinding>inflateInternal(inflater, R.layout.upsell_entry_layout, null, false, component);
  }

  public static UpsellEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpsellEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from upsell_entry_layout.
    return (UpsellEntryBinding)bind(component, view, R.layout.upsell_entry_layout);
  }
}
