/*
 * Binds a FrameLayout keypad of ten digit buttons, a text view and an image button to the
 * superclass, with no variables or observed data. mapBindings fills thirteen slots: slot 0 holds
 * the root, and slots 1 to 12 hold the ids in viewIds, from the text view through the digits to
 * the x button. The constructor hands these to the superclass in an order that differs from slot
 * order, so the cast types and the superclass parameter order must be kept in step. Binding passes
 * only clear pendingFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class PinPadBinding extends FragmentSetupSafetrekPinBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot numbers here decide which cast in the constructor receives each view; for example,
        // one_btn lands in slot 2 and is passed fifth.
        viewIds.put(R.id.test_pin_text_view, 1);
        viewIds.put(R.id.one_btn, 2);
        viewIds.put(R.id.two_btn, 3);
        viewIds.put(R.id.three_btn, 4);
        viewIds.put(R.id.four_btn, 5);
        viewIds.put(R.id.five_btn, 6);
        viewIds.put(R.id.six_btn, 7);
        viewIds.put(R.id.seven_btn, 8);
        viewIds.put(R.id.eight_btn, 9);
        viewIds.put(R.id.nine_btn, 10);
        viewIds.put(R.id.zero_btn, 11);
        viewIds.put(R.id.x_btn, 12);
    }

    @NonNull
    public final FrameLayout rootLayout;
    public long pendingFlags = -1L;

    public PinPadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIds));
    }

    public PinPadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot except 1 and 12 is cast to ButtonPlus. Slot 12, x_btn, is an
        // AppCompatImageButton, and slot 1, test_pin_text_view, is a TextViewPlus.
        super(bindingComponent, root, 0
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[9]
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[6]
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[5]
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[10]
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[2]
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[8]
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[7]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[1]
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[4]
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[11]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 makes hasPendingBindings true until executeBindings runs.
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
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }
}
