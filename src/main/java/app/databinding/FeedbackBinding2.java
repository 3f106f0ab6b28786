/*
 * Holds the views of a feedback prompt and binds no data. Its buttons and layouts are passed to
 * the superclass, and the binding methods only keep the dirty flag consistent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class FeedbackBinding2 extends SendFeedbackRowBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 10 are found by view id, and slot 0 is the root, which gives the 11 slots
        // requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.how_is_your_experience_layout, 1);
        sViewsWithIds.put(R.id.excellent_btn, 2);
        sViewsWithIds.put(R.id.not_great_btn, 3);
        sViewsWithIds.put(R.id.spread_the_word_layout, 4);
        sViewsWithIds.put(R.id.no_thanks_btn, 5);
        sViewsWithIds.put(R.id.write_a_review, 6);
        sViewsWithIds.put(R.id.give_us_feedback_layout, 7);
        sViewsWithIds.put(R.id.no_thanks_feedback_btn, 8);
        sViewsWithIds.put(R.id.yes_sure_btn, 9);
        sViewsWithIds.put(R.id.thanks_for_letting_us_know, 10);
    }

    // views
    @NonNull
    public final RelativeLayout rootLayout;

    public long mDirtyFlags = -1L;

    public FeedbackBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, sViewsWithIds));
    }

    public FeedbackBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast must match the view type in the layout or construction fails with a
        // ClassCastException; the argument order follows the superclass constructor, not slot
        // order.
        super(bindingComponent, root, 0, (ButtonPlus) bindings[2], (LinearLayout) bindings[7]
                , (LinearLayout) bindings[1], (ButtonPlus) bindings[5], (ButtonPlus) bindings[8]
                , (TextViewPlus) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[10]
                , (ButtonPlus) bindings[6], (ButtonPlus) bindings[9]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root is the only view found by tag, so it is the only one whose tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag so the first pass runs, even though that pass has nothing to update.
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
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts every variable id without storing anything, because this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no variables and no included layouts, a pass only clears the flag so
        // hasPendingBindings turns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
