/*
 * Gives typed access to the setup OTA layout: a title, a ViewPager2, a divider view and a footer
 * layout, and supplies static inflate and bind factories. Overloads without a component argument
 * pass DataBindingUtil's default component on. Those with a component name the fixed layout
 * resource when calling inflateInternal or the base bind. The constructor only stores the views it
 * receives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SetupOtaBinding extends ViewDataBinding {
	@NonNull
	public final TextViewPlus titleView;
	/**
	 * ViewPager2 needs an adapter before it shows pages; none is set in this class.
	 */
	@NonNull
	public final ViewPager2 otaPager;
	@NonNull
	public final View dividerView;
	@NonNull
	public final RelativeLayout footerLayout;
	/**
	 * _localFieldCount is passed to the base class, which sizes its observer table from it.
	 */
	public SetupOtaBinding(Object _bindingComponent, View _root, int _localFieldCount, TextViewPlus titleView, ViewPager2 otaPager, View dividerView, RelativeLayout footerLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleView = titleView;
		this.otaPager = otaPager;
		this.dividerView = dividerView;
		this.footerLayout = footerLayout;
	}
	@NonNull
	public static SetupOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static SetupOtaBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static SetupOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
		// A null parent with attach false returns a detached root for the caller to place.
		return ViewDataBinding.<SetupOtaBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_setup_ota, null, false, _bindingComponent);
	}
	@Deprecated
	@NonNull
	public static SetupOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
		return ViewDataBinding.<SetupOtaBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_setup_ota, root, attachToRoot, _bindingComponent);
	}
	public static SetupOtaBinding bind(@NonNull View view) {
		// Uses the default component; the view must come from the setup OTA layout, since that
		// layout id is passed to the base bind.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static SetupOtaBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
		return (SetupOtaBinding)bind(_bindingComponent, view, is.torratia.canary.production_beta.R.layout.fragment_setup_ota);
	}
}
