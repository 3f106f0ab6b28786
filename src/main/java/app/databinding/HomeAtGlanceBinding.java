/*
 * Binds a static tutorial screen of fourteen views under a root ConstraintLayout, handing each
 * mapped view to the superclass constructor and updating nothing afterwards. The static table
 * gives each view id a slot from 1 to 14, and mapBindings fills a 15-entry array with slot 0 as
 * the root. The constructor then casts each slot to its superclass field. The dirty flag only
 * tracks whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import is.torratia.canary.production_beta.R;

public class HomeAtGlanceBinding extends AlertTutorialBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.relativeLayout, 1);
        // The title id is taken from the androidx.media R class rather than the app's R class.
        sViewsWithIds.put(androidx.media.R.id.title, 2);
        sViewsWithIds.put(R.id.x_button, 3);
        sViewsWithIds.put(R.id.sub_header, 4);
        sViewsWithIds.put(R.id.home_at_glance_iv, 5);
        sViewsWithIds.put(R.id.home_at_glance_tv, 6);
        sViewsWithIds.put(R.id.home_at_glance_desc, 7);
        sViewsWithIds.put(R.id.camera_iv, 8);
        sViewsWithIds.put(R.id.camera_tv, 9);
        sViewsWithIds.put(R.id.camera_desc, 10);
        sViewsWithIds.put(R.id.quick_action_iv, 11);
        sViewsWithIds.put(R.id.quick_action_tv, 12);
        sViewsWithIds.put(R.id.quick_action_desc, 13);
        sViewsWithIds.put(R.id.okay_button, 14);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    public HomeAtGlanceBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is one more than the highest slot in sViewsWithIds, which leaves slot 0 for
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public HomeAtGlanceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // bindings[10] (camera_desc) comes first and bindings[3] (x_button) comes last.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[9]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[6]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[14]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared, because the other views were found by id.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

}
