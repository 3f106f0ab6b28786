/*
 * Binds a list cell whose title and subtitle text come from a CellItemModel; the cell also embeds
 * a gray bar layout as a child binding. setViewModel stores the model, sets bit 0x2 and requests a
 * rebind. executeBindings then snapshots and clears the flags under the lock, reads the header and
 * subtitle when bit 0x2 or 0x4 is set, and writes them into the two text views. After that it
 * flushes the included gray bar binding. Invalidation, the pending check and the lifecycle owner
 * are all forwarded to that child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;
import model.CellItemModel;

public class DeviceCellBinding extends ItemOptionSheetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 0, the root, holds one include of layout_gray_bar, whose binding is stored in slot
        // 3. IncludedLayouts is sized 6 to match the bindings array.
        includes.setIncludes(0, new String[]{"layout_gray_bar"}, new int[]{3}, new int[]{R.layout.layout_gray_bar});
        viewIdMap = new SparseIntArray();
        // Only the cell layout and the radio button are found by id, in slots 4 and 5. The title
        // and subtitle in slots 1 and 2 are located by mapBindings without a viewIdMap entry.
        viewIdMap.put(R.id.cell_layout, 4);
        viewIdMap.put(R.id.item_radio, 5);
    }

    @Nullable
    public final LayoutGrayBarBinding grayBarBinding;
    @NonNull
    public final LinearLayout rootLayout2;
    public long dirtyFlags = -1;

    public DeviceCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    public DeviceCellBinding(DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[4]
                , (TextViewPlus) bindings[2]
                , (TextViewPlus) bindings[1]
                , (RadioButton) bindings[5]
        );
        // The tags on the expression-bound title and subtitle views are cleared once mapping has
        // finished.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        rootLayout2 = (LinearLayout) bindings[0];
        rootLayout2.setTag(null);
        // grayBarBinding must be assigned before invalidateAll below, because invalidateAll calls
        // grayBarBinding.invalidateAll and would otherwise dereference null.
        grayBarBinding = (LayoutGrayBarBinding) bindings[3];
        setContainedBinding(grayBarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a setViewModel call made
            // during this pass sets a fresh bit and causes another pass, so the update is not
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CellItemModel viewModelVal = mViewModel;
        java.lang.String viewModelHeader = null;
        java.lang.String viewModelSubtitle = null;

        // The mask 0x6 covers bit 0x2 from setViewModel and bit 0x4 from invalidateAll. For
        // example, right after construction the flags are 0x4, and 0x4 & 0x6 = 4, so the model is
        // read. A null model leaves both strings null, and those nulls are still applied to the
        // views.
        if (( dirtyFlags & 0x6L ) != 0) {
            if (viewModelVal != null) {
                // read viewModel.header
                viewModelHeader = viewModelVal.getHeader();
                // read viewModel.subtitle
                viewModelSubtitle = viewModelVal.getSubtitle();
            }
        }
        if (( dirtyFlags & 0x6L ) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelHeader);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        // The child's pending bindings run after this binding's own text updates.
        executeBindingsOn(grayBarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clean cell still reports pending work while its included gray bar binding has some.
        if (grayBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone satisfies the 0x6 mask in executeBindings, so a full invalidation
            // always re-reads the model.
            dirtyFlags = 0x4L;
        }
        grayBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // variable ids: 48 = header, 34 = viewModel
        boolean variableSet = true;
        if (48 == variableId) {
            setHeader((View) variable);
        } else if (34 == variableId) {
            setViewModel((CellItemModel) variable);
        } else {
            // Ids other than the two handled above return false, which tells the caller the
            // variable does not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CellItemModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Listeners are notified with id 34, the same id that setVariable maps to viewModel; then
        // the rebind that reads the model is scheduled.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setHeader(@Nullable View header) {
        // The view is only stored; no flag bit is set and no rebind is requested.
        this.mHeader = header;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same lifecycle owner as this one.
        grayBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
