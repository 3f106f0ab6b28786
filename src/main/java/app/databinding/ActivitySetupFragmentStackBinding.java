/*
 * Binding base for the activity_setup_fragment_stack layout that keeps typed references to the
 * included header binding and the root RelativeLayout. Every static bind and inflate overload ends
 * in ViewDataBinding.bind or ViewDataBinding.inflateInternal with this layout's resource id. The
 * result is cast to this abstract type. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public abstract class ActivitySetupFragmentStackBinding extends ViewDataBinding
{
    @NonNull
    public final HeaderBinding header;
    @NonNull
    public final RelativeLayout rootLayout;
    
    public ActivitySetupFragmentStackBinding(final Object o, final View view, final int n, final FrameLayout frameLayout, final HeaderBinding includedBar, final FrameLayout frameLayout2, final RelativeLayout rootLayout) {
        super(o, view, n);
        this.header = includedBar;
        // Registering the header as a contained binding routes its rebind requests through this
        // binding instead of scheduling them separately.
        this.setContainedBinding(includedBar);
        this.rootLayout = rootLayout;
    }
    
    /**
     * Uses the process-wide default component from DataBindingUtil, which is null unless one was
     * set.
     */
    public static ActivitySetupFragmentStackBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static ActivitySetupFragmentStackBinding bind(@NonNull final View view, @Nullable final Object o) {
        // Looks up the binding for an existing view by this layout's id and casts the returned
        // ViewDataBinding to this type.
        return (ActivitySetupFragmentStackBinding)ViewDataBinding.bind(o, view, R.layout.activity_setup_fragment_stack);
    }
    
    @NonNull
    public static ActivitySetupFragmentStackBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ActivitySetupFragmentStackBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static ActivitySetupFragmentStackBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final Object o) {
        // When the boolean is true the inflated root is attached to viewGroup, so viewGroup must
        // then be non-null, as with LayoutInflater.
        return (ActivitySetupFragmentStackBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_setup_fragment_stack, viewGroup, b, o);
    }
    
    @Deprecated
    @NonNull
    public static ActivitySetupFragmentStackBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final Object o) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return (ActivitySetupFragmentStackBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_setup_fragment_stack, null, false, o);
    }
}
