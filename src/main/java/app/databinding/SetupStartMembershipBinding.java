/*
 * Binding for fragment_setup_start_membership that keeps a single stored view, the start
 * ButtonPlus, and has no bindable variables. Creating it through inflate or bind resolves the
 * layout id through ViewDataBinding and casts the result to this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public abstract class SetupStartMembershipBinding extends ViewDataBinding {
    /**
     * The only child view exposed as a field. Other views in the layout are reached through
     * getRoot().
     */
    @NonNull
    public final ButtonPlus startButton;

    public SetupStartMembershipBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ButtonPlus startButton) {
        // Passes the binding component, root and local field count to ViewDataBinding, then stores
        // the button as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.startButton = startButton;
    }

    @NonNull
    public static SetupStartMembershipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Substitutes DataBindingUtil.getDefaultComponent() for the component and delegates to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SetupStartMembershipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the inflated screen to root only when attachToRoot is true, then casts the
        // binding.
        return (SetupStartMembershipBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_setup_start_membership, root, attachToRoot, component);
    }

    @NonNull
    public static SetupStartMembershipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SetupStartMembershipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent and no attach, so the caller must add the view to a container.
        return (SetupStartMembershipBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_setup_start_membership, null, false, component);
    }

    public static SetupStartMembershipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SetupStartMembershipBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view of fragment_setup_start_membership. The cast throws if the view
        // belongs to another binding type.
        return (SetupStartMembershipBinding) ViewDataBinding.bind(component, view,
                R.layout.fragment_setup_start_membership);
    }
}
