/*
 * Binds a RelativeLayout page holding an image, a text view and a button, found by the three ids
 * in viewIds, with no variables or observed data. The public constructor asks mapBindings for four
 * slots, with slot 0 as the root, and passes slots 1 to 3 to the superclass in image, text, button
 * order. Rebinding only toggles pendingFlags: invalidateAll sets it to 0x1 and requests a rebind,
 * and executeBindings resets it to 0. So hasPendingBindings is true only between those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class ContentPageBinding extends FragmentSetupConnectEthernetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.content_image_2, 1);
        viewIds.put(R.id.content_text, 2);
        viewIds.put(R.id.next_btn, 3);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    public long pendingFlags = -1L;

    public ContentPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is one more than the largest slot in viewIds, so adding an id needs a
        // matching increase.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    public ContentPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }
}
