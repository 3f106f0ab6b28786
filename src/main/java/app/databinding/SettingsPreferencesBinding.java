/*
 * Gives typed access to the settings preferences layout: an icon, a chevron image, labelled email
 * and password fields and a container layout. Static inflate and bind factories without a
 * component argument fill in DataBindingUtil's default component. They forward to overloads that
 * pass the fixed layout resource to inflateInternal or the base bind. The constructor stores five
 * of the views it receives, and the class holds no binding logic of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.ui.views.EditTextWithLabel;

public abstract class SettingsPreferencesBinding extends ViewDataBinding {
	@NonNull
	public final ImageView iconView;
	@NonNull
	public final ImageView chevronView;
	/**
	 * Custom labelled input; reading or setting its text goes through that view's own methods.
	 */
	@NonNull
	public final EditTextWithLabel emailField;
	@NonNull
	public final EditTextWithLabel passwordField;
	@NonNull
	public final RelativeLayout containerLayout;
	/**
	 * _localFieldCount is handed to the base class, which sizes its observer table from it.
	 */
	public SettingsPreferencesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, ImageView chevronView, EditTextWithLabel emailField, LinearLayout formLayout, EditTextWithLabel passwordField, RelativeLayout containerLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.iconView = iconView;
		this.chevronView = chevronView;
		this.emailField = emailField;
		this.passwordField = passwordField;
		this.containerLayout = containerLayout;
	}
	@NonNull
	public static SettingsPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static SettingsPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
		// Forwards with the default component to the deprecated two-argument form, which inflates
		// detached.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static SettingsPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
		return ViewDataBinding.<SettingsPreferencesBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_settings_preferences, null, false, _bindingComponent);
	}
	@Deprecated
	@NonNull
	public static SettingsPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
		// With attachToRoot true and a non-null root, the inflated view is added to that parent
		// during inflation.
		return ViewDataBinding.<SettingsPreferencesBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_settings_preferences, root, attachToRoot, _bindingComponent);
	}
	public static SettingsPreferencesBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static SettingsPreferencesBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
		// The layout id tells the base bind which layout the view came from; a view from another
		// layout should not be passed here.
		return (SettingsPreferencesBinding)bind(_bindingComponent, view, is.torratia.canary.production_beta.R.layout.fragment_settings_preferences);
	}
}
