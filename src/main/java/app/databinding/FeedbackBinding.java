/*
 * Binds the feedback layout: a LinearLayout root holding three EditTextWithLabel inputs, which are
 * found by ID and passed to AppFeedbackHelpBinding. With no variables, a rebind only clears
 * mDirtyFlags.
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

public class FeedbackBinding extends AppFeedbackHelpBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The three IDs take slots 1 to 3 after the root in slot 0, which gives an array size of
        // 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report_a_bug, 1);
        sViewsWithIds.put(R.id.submit_a_feature_request, 2);
        sViewsWithIds.put(R.id.send_app_feedback, 3);
    }
    // views
    @NonNull
    public final LinearLayout root;

    public FeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed before slot 2, which matches the superclass parameter order rather than
        // the ID order.
        super(bindingComponent, root, 0
            , (EditTextWithLabel) bindings[1]
            , (EditTextWithLabel) bindings[3]
            , (EditTextWithLabel) bindings[2]
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting just bit 0x1 overwrites the all-ones start value; hasPendingBindings
                // then reports true until executeBindings clears it.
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
