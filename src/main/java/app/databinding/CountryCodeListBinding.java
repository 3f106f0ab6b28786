/*
 * Binds a RelativeLayout holding a ListView and an included header layout, and passes every
 * binding step on to the nested binding held in countryCodeItem. The constructor maps three slots:
 * slot 0 is the root, slot 1 the included header binding and slot 2 the list view. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding first and
 * then on countryCodeItem. That way the nested layout is refreshed in the same pass as its parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;

public class CountryCodeListBinding extends FragmentSettingsCountryCodeSelectBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(3);
        // Declares that the root in slot 0 includes one layout, tagged layout_header, whose
        // binding goes into slot 1.
        includes.setIncludes(0
                , new String[] {"layout_header"}
                , new int[] {1}
                , new int[] {R.layout.layout_header});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.country_code_list_view, 2);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    public long pendingFlags = -1L;

    public CountryCodeListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    public CountryCodeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, id 0, which onFieldChange routes to onHeaderChanged.
        super(bindingComponent, root, 1
                , (android.widget.ListView) bindings[2]
                , (HeaderBinding) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the all-invalid bit, while 0x1 is kept for changes reported by the header.
            pendingFlags = 0x2L;
        }
        countryCodeItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so a pending change in the nested binding alone still counts
        // as pending.
        if (countryCodeItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((HeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and returns true, which lets the base class schedule a rebind.
     * Any other id returns false, and nothing is scheduled.
     */
    private boolean onHeaderChanged(HeaderBinding countryCodeItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        pendingFlags = pendingFlags |  0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        countryCodeItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }

        // Runs the nested binding's pending work after this binding's flags are cleared, since
        // this layout has no expressions of its own.
        ViewDataBinding.executeBindingsOn(countryCodeItem);
    }
    /* flag mapping
        flag 0 (0x1L): countryCodeItem
        flag 1 (0x2L): null
    flag mapping end*/
}
