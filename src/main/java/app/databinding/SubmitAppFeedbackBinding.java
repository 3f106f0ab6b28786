/*
 * Gives typed access to the radio group and its three radio buttons in the submit app feedback
 * layout, with static inflate and bind factories. Overloads without a component argument supply
 * DataBindingUtil's default component and forward to overloads that pass the fixed layout resource
 * to inflateInternal or the base bind. The constructor receives the layout's titles, icons and row
 * layouts as well, but stores only the group and the three buttons.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.ui.views.TextViewPlus;

public abstract class SubmitAppFeedbackBinding extends ViewDataBinding {
	@NonNull
	public final RadioGroup feedbackGroup;
	@NonNull
	public final RadioButton optionOneButton;
	@NonNull
	public final RadioButton optionTwoButton;
	@NonNull
	public final RadioButton optionThreeButton;
	/**
	 * _localFieldCount goes to the base class, which sizes its observer table from it; parameter
	 * order must match the order in which views are supplied.
	 */
	public SubmitAppFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, TextViewPlus titleView, ImageView icon1, LinearLayout layoutOne, RadioGroup feedbackGroup, RadioButton optionOneButton, RadioButton optionTwoButton, RadioButton optionThreeButton, ImageView icon2, LinearLayout layoutTwo, TextViewPlus descriptionView, ImageView icon3, LinearLayout layoutThree) {
		super(_bindingComponent, _root, _localFieldCount);
		this.feedbackGroup = feedbackGroup;
		this.optionOneButton = optionOneButton;
		this.optionTwoButton = optionTwoButton;
		this.optionThreeButton = optionThreeButton;
	}
	@NonNull
	public static SubmitAppFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static SubmitAppFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
		// Forwards with the default component to the two-argument overload, which inflates with a
		// null parent and no attachment.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	@NonNull
	public static SubmitAppFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
		return ViewDataBinding.<SubmitAppFeedbackBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_submit_app_feedback, null, false, _bindingComponent);
	}
	@Deprecated
	@NonNull
	public static SubmitAppFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
		// With attachToRoot true and a non-null root, the inflated view is added to that parent
		// during inflation.
		return ViewDataBinding.<SubmitAppFeedbackBinding>inflateInternal(inflater, is.torratia.canary.production_beta.R.layout.fragment_submit_app_feedback, root, attachToRoot, _bindingComponent);
	}
	public static SubmitAppFeedbackBinding bind(@NonNull View view) {
		// Uses the default component; the view should be the root of the feedback layout, since
		// that layout id is passed to the base bind.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@Deprecated
	public static SubmitAppFeedbackBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
		return (SubmitAppFeedbackBinding)bind(_bindingComponent, view, is.torratia.canary.production_beta.R.layout.fragment_submit_app_feedback);
	}
}
