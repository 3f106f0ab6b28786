/*
 * Binds a mode settings screen into the inherited fields of DeviceModeSettingsListBinding: a mode
 * label, an old-firmware notice, two label/value rows and an embedded gray bar layout. A
 * LinearLayout in slot 1 sits inside the FrameLayout root in slot 0, and the gray bar include
 * hangs off the inner layout. This binding has no expressions of its own, so its main job besides
 * the flag is to forward invalidation, pending checks, execution and the lifecycle owner to the
 * included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.percentlayout.widget.PercentRelativeLayout;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class ModeConfigBinding extends DeviceModeSettingsListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includes = new ViewDataBinding.IncludedLayouts(12);
        // The include belongs to slot 1, the inner LinearLayout, not the root; its binding lands
        // in slot 2. IncludedLayouts is sized 12 to match the bindings array.
        includes.setIncludes(1, new String[]{"layout_gray_bar"}, new int[]{2}, new int[]{R.layout.layout_gray_bar});
        viewIdMap = new SparseIntArray();
        // The ids take slots 3 to 11, after the two layouts and the include, so the array needs 12
        // entries.
        viewIdMap.put(R.id.mode_text_view, 3);
        viewIdMap.put(R.id.old_firmware_view, 4);
        viewIdMap.put(R.id.old_firmware_text_view, 5);
        viewIdMap.put(R.id.top_mode_config, 6);
        viewIdMap.put(R.id.top_mode_config_label, 7);
        viewIdMap.put(R.id.top_mode_config_value, 8);
        viewIdMap.put(R.id.bottom_mode_config, 9);
        viewIdMap.put(R.id.bottom_mode_config_label, 10);
        viewIdMap.put(R.id.bottom_mode_config_value, 11);
    }

    @Nullable
    public final LayoutGrayBarBinding grayBarBinding;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final LinearLayout rootLayout3;
    public long dirtyFlags = -1;

    public ModeConfigBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }

    public ModeConfigBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The superclass order starts with the bottom row (slots 9 to 11), then the mode text in
        // slot 3, the firmware text in slot 5 and its frame in slot 4, and finally the top row in
        // slots 6 to 8.
        super(bindingComponent, root, 0
                , (PercentRelativeLayout) bindings[9]
                , (TextViewPlus) bindings[10]
                , (TextViewPlus) bindings[11]
                , (TextViewPlus) bindings[3]
                , (TextViewPlus) bindings[5]
                , (FrameLayout) bindings[4]
                , (PercentRelativeLayout) bindings[6]
                , (TextViewPlus) bindings[7]
                , (TextViewPlus) bindings[8]
        );
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        rootLayout3 = (LinearLayout) bindings[1];
        // Slot 1 has no viewIdMap entry, so mapBindings found it by its tag, and that tag is
        // cleared here once mapping is done.
        rootLayout3.setTag(null);
        grayBarBinding = (LayoutGrayBarBinding) bindings[2];
        // This links the child to this binding so its rebind requests are routed through this one.
        setContainedBinding(grayBarBinding);
        setRootTag(root);
        // grayBarBinding is already assigned here, which invalidateAll needs because it forwards
        // the call to grayBarBinding.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Even with nothing of its own to bind, this binding runs the child's pending work on
        // every pass.
        executeBindingsOn(grayBarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the gray bar also counts as pending here, so a caller waiting for a
        // clean state also waits for the child.
        if (grayBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        grayBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the included layout observes the same lifecycle.
        grayBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
