/*
 * Binds a help screen's three tutorial entries, each an EditTextWithLabel found by its id, into
 * the inherited fields of TutorialsHelpBinding. mapBindings fills a 4-slot array from viewIdMap,
 * and the second constructor casts each entry. The only state afterwards is dirtyFlags, which
 * invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public class TutorialTextBinding extends TutorialsHelpBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The three ids take slots 1 to 3 after the root, so mapBindings receives a count of 4.
        viewIdMap.put(R.id.how_to_navigate_the_home_screen, 1);
        viewIdMap.put(R.id.understanding_the_timeline, 2);
        viewIdMap.put(R.id.get_the_most_out_of_pm, 3);
    }

    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public TutorialTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    public TutorialTextBinding(DataBindingComponent bindingComponent,
                               View root, Object[] bindings) {
        // The superclass takes slot 3 first, then slots 1 and 2, so the index order must match its
        // parameter list.
        super(bindingComponent, root, 0
                , (EditTextWithLabel) bindings[3]
                , (EditTextWithLabel) bindings[1]
                , (EditTextWithLabel) bindings[2]
        );
        rootLayout = ( LinearLayout ) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        rootLayout.setTag(null);

        setRootTag(root);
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
        // This schedules a pass that only clears the 0x1 bit, because the layout has nothing to
        // bind.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
