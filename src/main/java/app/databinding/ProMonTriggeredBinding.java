/*
 * Binds the layout_pro_mon_triggered layout and keeps eight of its views as final fields: two
 * buttons, a message text, a loading bar, a scroll view, a RecyclerView and two linear layouts.
 * Every constructor view argument is stored, and all but cancelButton land in a field whose name
 * differs from the argument. As in the other bindings, short factory overloads supply
 * DataBindingUtil's default component, and deprecated overloads give the layout id to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ProMonTriggeredBinding extends ViewDataBinding {
    @NonNull
    public final ButtonPlus retryButton;

    @NonNull
    public final ButtonPlus cancelButton;

    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * The binding only holds the RecyclerView; no adapter or layout manager is set on it here.
     */
    @NonNull
    public final RecyclerView monitorList;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextViewPlus messageText;

    public ProMonTriggeredBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ButtonPlus activityLogButton, ButtonPlus cancelButton,
        NestedScrollView nestedScrollView, TextViewPlus promonGetHelpButton,
        LinearLayout placeholderLayout, LinearLayout resultsLayout, ProgressBar progressBarCyclic,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // activityLogButton becomes retryButton. promonGetHelpButton, a TextViewPlus rather than a
        // button type, becomes messageText.
        this.retryButton = activityLogButton;
        this.cancelButton = cancelButton;
        this.scrollView = nestedScrollView;
        this.messageText = promonGetHelpButton;
        // placeholderLayout maps to emptyLayout and resultsLayout to listLayout; progressBarCyclic
        // and recyclerView become loadingBar and monitorList.
        this.emptyLayout = placeholderLayout;
        this.listLayout = resultsLayout;
        this.loadingBar = progressBarCyclic;
        this.monitorList = recyclerView;
    }

    @NonNull
    public static ProMonTriggeredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProMonTriggeredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ProMonTriggeredBinding>inflateInternal(inflater, R.layout.layout_pro_mon_triggered, root, attachToRoot, component);
    }

    @NonNull
    public static ProMonTriggeredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ProMonTriggeredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The screen root is inflated without a parent and returned detached, so its XML layout
        // params apply only once it is added to a container.
        return ViewDataBinding.<ProMonTriggeredBinding>inflateInternal(inflater, R.layout.layout_pro_mon_triggered, null, false, component);
    }

    public static ProMonTriggeredBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProMonTriggeredBinding bind(@NonNull View view, @Nullable Object component) {
        return (ProMonTriggeredBinding)bind(component, view, R.layout.layout_pro_mon_triggered);
    }
}
