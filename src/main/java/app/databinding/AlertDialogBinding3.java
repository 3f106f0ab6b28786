/*
 * Binds a RelativeLayout dialog to eight child views found by id, with no variables and no
 * observed data. The public constructor runs mapBindings over the view tree to fill a nine-slot
 * array, and hands the children to the superclass in its own argument order. Slot 0 is the root,
 * and slots 1 to 8 are the ids listed in viewIds. pendingFlags is the only state: invalidateAll
 * sets it, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class AlertDialogBinding3 extends AlertDialogDownloadReadyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. A slot number must stay below the count
     * of 9 passed to mapBindings, or the array has no room for that view.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.close_btn, 1);
        viewIds.put(R.id.alert_header, 2);
        viewIds.put(R.id.alert_icon, 3);
        viewIds.put(R.id.ll_download_file, 4);
        viewIds.put(R.id.video_size_text_view, 5);
        viewIds.put(R.id.video_length_text_view, 6);
        viewIds.put(R.id.alert_button_right, 7);
        viewIds.put(R.id.alert_button_left, 8);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x1 before any
     * binding pass runs.
     */
    public long pendingFlags = -1L;

    public AlertDialogBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    public AlertDialogBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass that no observable fields are tracked, which matches
        // onFieldChange ignoring every change.
        super(bindingComponent, root, 0
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[8]
                , (is.torratia.canary.ui.views.ButtonPlus) bindings[7]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[6]
                , (is.torratia.canary.ui.views.TextViewPlus) bindings[5]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }
}
