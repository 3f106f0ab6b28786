// Stand-in for androidx.databinding.DataBinderMapper (the data-binding runtime is not served): the
// map from a layout to the binding class that implements it. The app supplies the one
// implementation, app.databinding.DataBinderMapperImpl, which DataBindingUtil loads by name.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** A new binding of the layout with this id over the inflated root, or null if unknown. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The id of the layout with this name ("fragment_x"), or 0 if it has no binding. */
    public abstract int getLayoutId(String layoutName);
}
