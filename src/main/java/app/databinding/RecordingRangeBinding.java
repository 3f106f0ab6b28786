/*
 * Binding for the fragment_recording_range layout that exposes no view fields. The constructor
 * only forwards to ViewDataBinding, and the static methods create an instance by inflating the
 * layout or by binding to a view that is already inflated. The overloads without a component
 * argument delegate with DataBindingUtil's default component.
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

public abstract class RecordingRangeBinding extends ViewDataBinding {
    /**
     * Takes no views beyond the root, so the binding carries only what ViewDataBinding itself
     * holds.
     */
    public RecordingRangeBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static RecordingRangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecordingRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToViewGroup) {
        return inflate(inflater, root, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecordingRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToViewGroup, @Nullable Object bindingComponent) {
        // When attachToViewGroup is true and root is non-null, the inflated view is added to root;
        // otherwise root only supplies layout params.
        return inflateInternal(inflater, R.layout.fragment_recording_range, root, attachToViewGroup, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static RecordingRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.fragment_recording_range, null, false, bindingComponent);
    }

    public static RecordingRangeBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, which may be null when none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecordingRangeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast expects a view that was inflated from fragment_recording_range.
        return (RecordingRangeBinding)bind(bindingComponent, view, R.layout.fragment_recording_range);
    }
}
