// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime is not served): the one
// member that generated view bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    /** The outermost view of the bound layout. */
    @NonNull
    View getRoot();
}
