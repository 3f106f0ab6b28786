/*
 * Binds a sensor readout into the inherited fields of HomeHealthLayoutBinding, with temperature,
 * humidity and air quality groups, each holding a container, an icon and a text view. The short
 * constructor calls mapBindings to fill an 11-slot array from viewIdMap, and the long constructor
 * casts each slot into its superclass field. No values are bound here. executeBindings only clears
 * the flag that invalidateAll set during construction, and hasPendingBindings reports whether that
 * flag is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class EnvironmentSensorsBinding extends HomeHealthLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Ten ids take slots 1 to 10, with the root at slot 0, which is why mapBindings receives a
        // count of 11.
        viewIdMap.put(R.id.temp_container, 1);
        viewIdMap.put(R.id.temp_icon, 2);
        viewIdMap.put(R.id.device_temp_textview, 3);
        viewIdMap.put(R.id.humidity_container, 4);
        viewIdMap.put(R.id.humidity_icon, 5);
        viewIdMap.put(R.id.device_humidity_textview, 6);
        viewIdMap.put(R.id.air_quality_container, 7);
        // The air quality group maps two icon ids, in slots 8 and 9, in addition to its container
        // and text view.
        viewIdMap.put(R.id.device_air_quality_icon, 8);
        viewIdMap.put(R.id.device_air_quality_offline_icon, 9);
        viewIdMap.put(R.id.device_air_textview, 10);
    }

    @NonNull
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public EnvironmentSensorsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }

    public EnvironmentSensorsBinding(DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        // The order is the superclass's parameter order, which starts with the air quality group
        // (slots 7 to 10), then the two text views (slots 6 and 3), then humidity and temperature.
        // A misplaced index of the same view type would compile and run but fill the wrong field.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[8]
                , (TextViewPlus) bindings[9]
                , (TextViewPlus) bindings[10]
                , (TextViewPlus) bindings[6]
                , (TextViewPlus) bindings[3]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[2]
        );
        rootLayout = ( LinearLayout ) bindings[0];
        // The root's tag is cleared first, because setRootTag on the next line gives the root view
        // this binding as its tag.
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
        // The lock pairs with the writes in executeBindings and invalidateAll, so the read sees
        // their latest value.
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
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
