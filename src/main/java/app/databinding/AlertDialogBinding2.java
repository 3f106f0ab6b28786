/*
 * Binds a dialog layout's close button, title, subtitle and three buttons into the inherited
 * fields of AlertActionCtaBinding, finding each view by its id through viewIdMap. The first
 * constructor walks the inflated view tree once with mapBindings and passes the resulting array to
 * the second constructor, which casts each slot into its superclass field. The layout has no
 * binding expressions, so the dirtyFlags bit only records that the pass requested by the
 * constructor has not run yet. executeBindings clears that bit without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class AlertDialogBinding2 extends AlertActionCtaBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each value is a slot in the bindings array, and slot 0 is the root, so the highest slot
        // 6 gives the array length of 7 passed to mapBindings.
        viewIdMap.put(R.id.close_btn, 1);
        // The title id comes from the androidx.media resource class, not the app's own R class.
        viewIdMap.put(androidx.media.R.id.title, 2);
        viewIdMap.put(R.id.sub_title, 3);
        viewIdMap.put(R.id.btn1, 4);
        viewIdMap.put(R.id.btn2, 5);
        viewIdMap.put(R.id.btn3, 6);
    }

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * The value -1 sets every bit, but invalidateAll in the constructor replaces it with 0x1
     * before the binding is used.
     */
    public long dirtyFlags = -1;

    public AlertDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    public AlertDialogBinding2(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The arguments follow the superclass's parameter order, not slot order: the three buttons
        // are slots 4 to 6 and the close button is slot 1.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[4]
                , (AppCompatButton) bindings[5]
                , (AppCompatButton) bindings[6]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        rootLayout = ( LinearLayout ) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);
        // This sets bit 0x1 and schedules a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This returns true for any id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
