/*
 * Gives typed access to an action button, a title, a progress view, the root relative layout and a
 * nested membership benefits binding from the membership modes upsell layout, and supplies static
 * inflate and bind factories. Overloads without a component argument pass DataBindingUtil's
 * default component on. The other overloads hand the fixed layout resource to inflateInternal or
 * to the base bind. The constructor links the nested binding to this one through
 * setContainedBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CustomProgressView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class MembershipModesUpsellBinding extends ViewDataBinding {
	@NonNull
	public final ButtonPlus actionButton;
	/**
	 * Binding of an included layout; its views are reached through this object rather than through
	 * fields of this class.
	 */
	@NonNull
	public final MembershipBenefitsBinding contentBinding;
	@NonNull
	public final TextViewPlus titleView;
	@NonNull
	public final CustomProgressView progressView;
	@NonNull
	public final RelativeLayout rootView;
	public MembershipModesUpsellBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonPlus actionButton, TextViewPlus subtitleView, MembershipBenefitsBinding contentBinding, TextViewPlus titleView, ImageView upsellImageView, CustomProgressView progressView, RelativeLayout rootView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.actionButton = actionButton;
		this.contentBinding = contentBinding;
		// Links the nested binding to this one, so the base class treats it as part of this
		// binding when bindings run.
		setContainedBinding(this.contentBinding);
		this.titleView = titleView;
		this.progressView = progressView;
		this.rootView = rootView;
	}
	@NonNull
	public static MembershipModesUpsellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Forwards with the default component to the four-argument overload below.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static MembershipModesUpsellBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static MembershipModesUpsellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
		// A null parent with attach false returns a detached root, which the caller must place in
		// a hierarchy.
		return ViewDataBinding.<MembershipModesUpsellBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_membership_modes_upsell, null, false, _bindingComponent);
	}
	@Deprecated
	@NonNull
	public static MembershipModesUpsellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
		return ViewDataBinding.<MembershipModesUpsellBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_membership_modes_upsell, root, attachToRoot, _bindingComponent);
	}
	public static MembershipModesUpsellBinding bind(@NonNull View view) {
		// The base bind is told this layout's id, so the view should be the root of the upsell
		// layout.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static MembershipModesUpsellBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
		return (MembershipModesUpsellBinding)bind(_bindingComponent, view, is.torratia.canary.production_beta.R.layout.fragment_membership_modes_upsell);
	}
}
