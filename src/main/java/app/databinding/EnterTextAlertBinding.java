/*
 * Binds a text-entry alert into the inherited fields of AlertEnterPromoCodeBinding: a close
 * button, header, description, input field, an extra button, a next button and a bottom button.
 * The short constructor runs mapBindings once over the inflated tree, using viewIdMap's id-to-slot
 * table, and passes the array to the long constructor, which casts each slot into its superclass
 * field. With no expressions and no variables, the only state is the dirtyFlags bit, which is set
 * at construction and cleared by the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;

public class EnterTextAlertBinding extends AlertEnterPromoCodeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 to 7 follow slot 0 for the root, which gives the length of 8 used in
        // mapBindings.
        viewIdMap.put(R.id.x_button, 1);
        viewIdMap.put(R.id.alert_header, 2);
        viewIdMap.put(R.id.alert_desc, 3);
        viewIdMap.put(R.id.enter_text, 4);
        viewIdMap.put(R.id.extra_btn, 5);
        viewIdMap.put(R.id.next_btn, 6);
        viewIdMap.put(R.id.alert_button_bottom, 7);
    }

    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public EnterTextAlertBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    public EnterTextAlertBinding(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // The arguments follow the superclass's parameter order, so the slots jump: the bottom
        // button in slot 7 comes first and the close button in slot 1 comes last. A wrong index
        // only throws ClassCastException when the cast type differs.
        super(bindingComponent, root, 0
                , (ButtonPlus) bindings[7]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatEditText) bindings[4]
                , (ImageButton) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (Button) bindings[1]
        );
        rootLayout = ( LinearLayout ) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        rootLayout.setTag(null);

        setRootTag(root);
        // This leaves bit 0x1 set, so the binding reports pending work until its first
        // executeBindings.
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
        // This accepts every id without storing anything.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
