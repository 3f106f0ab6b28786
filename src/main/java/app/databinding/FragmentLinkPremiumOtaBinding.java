/*
 * Wraps the fragment_link_premium_ota layout. The constructor receives eight views and exposes
 * five of them (the link button, title, description, container and footer) as final fields. The
 * header layout, caption and logo views are passed in but not kept. The static inflate overloads
 * build a fresh tree, and the bind overloads wrap an existing one. Both pass this layout's id to
 * ViewDataBinding and fall back to DataBindingUtil's default component when none is supplied.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Abstract, so instances come only from the static factories or from a concrete subclass.
 */
public abstract class FragmentLinkPremiumOtaBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus linkButton;

  @NonNull
  public final TextViewPlus titleView;

  @NonNull
  public final TextViewPlus descriptionView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextViewPlus footerView;

  public FragmentLinkPremiumOtaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout headerLayout, ButtonPlus linkButton,
      TextViewPlus titleView, TextViewPlus descriptionView, TextViewPlus captionView,
      AppCompatImageView logoView, RelativeLayout container, TextViewPlus footerView) {
    // The base constructor has to run before any final field is assigned. Each kept reference is
    // then stored as passed, so it always points at a view inside the same tree as _root.
    super(_bindingComponent, _root, _localFieldCount);
    this.linkButton = linkButton;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.container = container;
    this.footerView = footerView;
  }

  @NonNull
  public static FragmentLinkPremiumOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated tree starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLinkPremiumOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched from DataBindingUtil on each call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLinkPremiumOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root null, attachToRoot is ignored. With root set and attachToRoot false, root supplies
    // layout parameters only.
    return ViewDataBinding.<FragmentLinkPremiumOtaBinding>inflateInternal(inflater, R.layout.fragment_link_premium_ota, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLinkPremiumOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<FragmentLinkPremiumOtaBinding>inflateInternal(inflater, R.layout.fragment_link_premium_ota, null, false, component);
  }

  public static FragmentLinkPremiumOtaBinding bind(@NonNull View _root) {
    // The view has to be the root of a tree inflated from this layout, because the base bind is
    // given this layout's id.
    return bind(_root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLinkPremiumOtaBinding bind(@NonNull View _root,
      @Nullable Object component) {
    // A binding of any other type makes this cast throw ClassCastException.
    return (FragmentLinkPremiumOtaBinding)bind(component, _root, R.layout.fragment_link_premium_ota);
  }
}
