/*
 * Declares the binding for the fragment_setup_placement_suggestions layout. It holds an included
 * header binding, a suggestion image and a container layout. Its static factories inflate that
 * layout or bind a view already inflated from it. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads that take one, and each result
 * is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public abstract class PlacementSuggestionsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView suggestionImage;

    @NonNull
    public final LinearLayout container;

    /**
     * A binding for an included layout rather than a view. Its own views are reached through it.
     */
    @NonNull
    public final HeaderBinding suggestionsView;

    public PlacementSuggestionsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, HeaderBinding suggestionsView, ImageView suggestionImage,
        LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.suggestionsView = suggestionsView;
        // Registers the header binding as a child, so its rebinds run through this binding. This
        // must follow the assignment, because it is passed the field.
        setContainedBinding(this.suggestionsView);
        this.suggestionImage = suggestionImage;
        this.container = container;
    }

    @NonNull
    public static PlacementSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root. When it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot , DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlacementSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PlacementSuggestionsBinding)inflateInternal(inflater, R.layout.fragment_setup_placement_suggestions, root, attachToRoot, component);
    }

    @NonNull
    public static PlacementSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlacementSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view to a parent.
        return (PlacementSuggestionsBinding)inflateInternal(inflater, R.layout.fragment_setup_placement_suggestions, null, false, component);
    }

    public static PlacementSuggestionsBinding bind(@NonNull View view) {
        // Use this for a view already inflated from fragment_setup_placement_suggestions. The
        // default component is filled in here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlacementSuggestionsBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the view having been inflated from this same layout.
        return (PlacementSuggestionsBinding)bind(component, view, R.layout.fragment_setup_placement_suggestions);
    }
}
