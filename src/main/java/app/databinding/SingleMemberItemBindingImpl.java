/*
 * Binds the item_single_member layout: the constructor maps the root LinearLayout and five child
 * views by index and passes the children to the superclass. The member, selected, name and
 * highlight-view setters only store their values. None of them marks the binding dirty or requests
 * a rebind, and executeBindings writes nothing to the views, so these values reach the screen only
 * through code that reads them back.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.account.Customer;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.ui.views.TextViewPlus;

/**
 * Implements SingleMemberItemBinding for item_single_member: every view is found by its id. The layout binds no
 * expression, so a rebind only clears the dirty flag, and each setter stores its variable.
 */
public class SingleMemberItemBindingImpl extends SingleMemberItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The values are slots 1 to 5 in the bindings array, and the superclass constructor
        // receives those slots in this same order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.name_container, 2);
        sViewsWithIds.put(R.id.avatar_image, 3);
        sViewsWithIds.put(R.id.item_root, 4);
        sViewsWithIds.put(R.id.photo_image, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SingleMemberItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root in slot 0 and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SingleMemberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // item_root is cast to ConstraintLayout, while slot 0, the root, is a LinearLayout.
        super(bindingComponent, root, 0, (TextViewPlus) bindings[1], (CircleView) bindings[2], (ImageView) bindings[3], (ConstraintLayout) bindings[4], (RoundedImageView) bindings[5]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already read the root's tag, so it is cleared here.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMember(@Nullable Customer member) {
        // Stores the value only; no dirty bit is set, so hasPendingBindings is unchanged by this
        // call.
        this.mMember = member;
    }

    @Override
    public void setSelected(@Nullable boolean selected) {
        this.mSelected = selected;
    }

    @Override
    public void setName(@Nullable String name) {
        this.mName = name;
    }

    @Override
    public void setHighlightView(@Nullable View highlightView) {
        this.mHighlightView = highlightView;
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
        // Returns false for every id, so a variable can be set only through the typed setters
        // above.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
