/*
 * Gives typed access to an icon, a message text and retry and close buttons from the failed device
 * OTA settings layout, and supplies static inflate and bind factories. Each overload without a
 * component argument fills in DataBindingUtil's default component and forwards to a sibling
 * overload. The overloads that take a component pass the fixed layout resource to inflateInternal
 * or to the base bind. The constructor only stores the views it is handed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class FailedDeviceOtaBinding extends ViewDataBinding {
	@NonNull
	public final ImageView icon;
	@NonNull
	public final ButtonPlus retryButton;
	@NonNull
	public final TextViewPlus messageView;
	@NonNull
	public final ButtonPlus closeButton;
	/**
	 * _localFieldCount goes straight to the base class, which sizes its table of observed fields
	 * from it.
	 */
	public FailedDeviceOtaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ButtonPlus retryButton, TextViewPlus messageView, ButtonPlus closeButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.retryButton = retryButton;
		this.messageView = messageView;
		this.closeButton = closeButton;
	}
	@NonNull
	public static FailedDeviceOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static FailedDeviceOtaBinding inflate(@NonNull LayoutInflater inflater) {
		// Forwards to the deprecated two-argument form, which inflates with a null parent and no
		// attachment.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static FailedDeviceOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
		// A null parent with attach false returns a detached root, which the caller must add to a
		// hierarchy.
		return ViewDataBinding.<FailedDeviceOtaBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_settings_failed_device_ota, null, false, _bindingComponent);
	}
	@Deprecated
	@NonNull
	public static FailedDeviceOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
		return ViewDataBinding.<FailedDeviceOtaBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_settings_failed_device_ota, root, attachToRoot, _bindingComponent);
	}
	public static FailedDeviceOtaBinding bind(@NonNull View view) {
		// The base bind is told the layout id, so the view given should be the root of this
		// layout.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static FailedDeviceOtaBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
		return (FailedDeviceOtaBinding)bind(_bindingComponent, view, is.torratia.canary.production_beta.R.layout.fragment_settings_failed_device_ota);
	}
}
