/*
 * Binds the entry-detail tag screen, handing its root, header layout, done button, two text views
 * and tag list to EntryDetailTagBinding. This class keeps no view fields of its own. The layout
 * takes no variables, so mDirtyFlags only records whether a rebind is pending, and executeBindings
 * just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class EntryDetailTagBinding2 extends EntryDetailTagBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which reaches the superclass as a RelativeLayout. The five IDs
        // therefore take slots 1 to 5, and mapBindings gets an array size of 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag_header_layout, 1);
        sViewsWithIds.put(R.id.done_button, 2);
        sViewsWithIds.put(R.id.help_your_canary_text_view, 3);
        sViewsWithIds.put(R.id.this_contains_text_view, 4);
        sViewsWithIds.put(R.id.entrydetail_tag_list, 5);
    }

    public EntryDetailTagBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public EntryDetailTagBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ButtonPlus) bindings[2]
            , (ListView) bindings[5]
            , (TextViewPlus) bindings[3]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (TextViewPlus) bindings[4]
            );
        // tagContainer is inherited from the superclass; its tag is cleared before setRootTag
        // attaches this binding to the root view.
        this.tagContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting just bit 0x1 makes hasPendingBindings true until the next
                // executeBindings pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
          // No variable is stored here, and the method returns true for any id it is given.
          boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
