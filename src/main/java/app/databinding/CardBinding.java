/*
 * Wires a banner card's views into a binding object that holds no variables. The short constructor
 * lets mapBindings gather the views into a seven-slot array, and the long one passes those slots
 * to the superclass view fields. The dirty-flag methods only record whether a binding pass is due.
 * That pass reads no data and just clears the flag, so content has to be set on the view fields
 * directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.R;

import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class CardBinding extends AlertAdBannerBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        viewIds.put(R.id.title, 1);
        viewIds.put(is.torratia.canary.production_beta.R.id.x_button, 2);
        viewIds.put(is.torratia.canary.production_beta.R.id.image_view, 3);
        viewIds.put(is.torratia.canary.production_beta.R.id.sub_title, 4);
        viewIds.put(is.torratia.canary.production_beta.R.id.action_one_btn, 5);
        viewIds.put(is.torratia.canary.production_beta.R.id.learn_more_btn, 6);
    }

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll call replaces it
     * with 0x1.
     */
    public long mDirtyFlags = -1L;

    public CardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 7 covers root slot 0 plus the six id slots 1 through 6; a slot added to
        // viewIds needs this length raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    public CardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0,
                (ButtonPlus) bindings[5],
                (android.widget.ImageView) bindings[3],
                (ButtonPlus) bindings[6],
                (android.widget.LinearLayout) bindings[0],
                (TextViewPlus) bindings[4],
                (TextViewPlus) bindings[1],
                (android.widget.Button) bindings[2]);

        // Clears the marker tag on the root LinearLayout now that the view is held in a field.
        this.bannerLayout.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
