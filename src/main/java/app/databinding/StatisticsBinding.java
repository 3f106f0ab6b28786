/*
 * Binds a battery indicator, a wifi level view and two status texts from one inflated layout to
 * typed fields and tracks a pending rebind. mapBindings fills a 5-slot array; slots 1 to 4 go to
 * the superclass in reverse order and slot 0 becomes rootLayout. No values are pushed to the
 * views, so executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.BatteryIndicator;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.WifiLevelView;

public class StatisticsBinding extends HomeHealthBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 1 and 3 must hold a WifiLevelView and a BatteryIndicator, matching the casts
        // below.
        viewsWithIds.put(R.id.statistics_wifi_view, 1);
        viewsWithIds.put(R.id.statistics_wifi_status, 2);
        viewsWithIds.put(R.id.statistics_battery_view, 3);
        viewsWithIds.put(R.id.statistics_battery_status, 4);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;

    public StatisticsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 = the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public StatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run from slot 4 down to slot 1, following the superclass parameter order.
        super(bindingComponent, root, 0
                , (TextViewPlus) bindings[4]
                , (BatteryIndicator) bindings[3]
                , (TextViewPlus) bindings[2]
                , (WifiLevelView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough to mark the binding dirty until executeBindings clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
