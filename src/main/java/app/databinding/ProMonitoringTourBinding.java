/*
 * Gives typed access to the pro monitoring tour layout: a title, a description, a next text, a
 * view pager and a view stored as progressBar, with static inflate and bind factories. Factory
 * overloads without a component argument pass DataBindingUtil's default component on to the
 * overloads that name the layout resource. Those overloads build the binding through
 * inflateInternal or the base bind. The constructor keeps five of the views it receives.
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
import androidx.viewpager.widget.ViewPager;

import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ProMonitoringTourBinding extends ViewDataBinding {
	@NonNull
	public final TextViewPlus titleView;
	/**
	 * Typed as a plain View, so ProgressBar methods need a cast before use.
	 */
	@NonNull
	public final View progressBar;
	@NonNull
	public final TextViewPlus nextView;
	/**
	 * Pager holding the tour pages; its adapter is not set in this class.
	 */
	@NonNull
	public final ViewPager tourPager;
	@NonNull
	public final TextViewPlus descriptionView;
	/**
	 * _localFieldCount goes to the base class, which sizes its table of observed fields from it.
	 */
	public ProMonitoringTourBinding(Object _bindingComponent, View _root, int _localFieldCount, TextViewPlus titleView, View view, AppCompatImageView homeMonitoredImage, TextViewPlus nextView, View divider, AppCompatImageView arrowImageView, LinearLayout indicatorsLayout, TextViewPlus descriptionView, ViewPager tourPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleView = titleView;
		// progressBar comes from the divider parameter, not from the earlier parameter named view.
		this.progressBar = divider;
		this.nextView = nextView;
		this.tourPager = tourPager;
		this.descriptionView = descriptionView;
	}
	@NonNull
	public static ProMonitoringTourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ProMonitoringTourBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static ProMonitoringTourBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
		// A null parent with attach false returns a detached root for the caller to place.
		return ViewDataBinding.<ProMonitoringTourBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_pro_monitoring_tour, null, false, _bindingComponent);
	}
	@Deprecated
	@NonNull
	public static ProMonitoringTourBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
		// attachToRoot true with a non-null root adds the inflated view to that parent during
		// inflation.
		return ViewDataBinding.<ProMonitoringTourBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_pro_monitoring_tour, root, attachToRoot, _bindingComponent);
	}
	public static ProMonitoringTourBinding bind(@NonNull View view) {
		// Uses the default component; the view should be the root of the tour layout, since that
		// layout id is passed to the base bind.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static ProMonitoringTourBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
		return (ProMonitoringTourBinding)bind(_bindingComponent, view, is.torratia.canary.production_beta.R.layout.fragment_pro_monitoring_tour);
	}
}
