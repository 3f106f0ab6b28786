/*
 * Binds a MenuItem2 to a settings row with an arrow. Each of the item's four optional texts is
 * written into a view, and whether a text is present sets that view's visibility, the row's
 * clickability and the divider's margin. The constructors collect the views once through
 * mapBindings and pass the resulting index array to the superclass. mDirtyFlags records pending
 * changes and is only touched under the instance lock. Setting the menu item marks bit 0x1,
 * invalidateAll marks bit 0x4, and executeBindings takes and clears the flags, then updates the
 * views when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.ViewUtils;
import app.viewholder.MenuItemViewHolder.MenuItem2;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class ArrowRowBinding extends MenuSettingsItemBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array; the single entry puts the right_arrow view in
     * slot 8, so that view is found by its id rather than by a layout tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_arrow, 8);
    }

    // views
    @NonNull
    public final TextViewPlus subtitleView;
    @NonNull
    public final ConstraintLayout containerLayout;

    /**
     * Pending-change bits: 0x1 means the menu item changed and 0x4 means everything is stale; the
     * constructor's invalidateAll replaces the initial -1 with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ArrowRowBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Walks the inflated root once and fills a 9-slot array of views, with no included
        // layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, sViewsWithIds));
    }

    public ArrowRowBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 0 is the root, cast here to ConstraintLayout, and slot 8 is the right_arrow image;
        // each cast must match the view type in the layout or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0, (View) bindings[7], (AppCompatTextView) bindings[6], (TextViewPlus) bindings[5]
                , (LinearLayout) bindings[1], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[8]
                , (TextViewPlus) bindings[4]);
        // Views found by tag have their tags cleared after mapping; slot 8, found by id, is not
        // touched.
        this.dividerView.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.itemLayout.setTag(null);
        this.itemContainer.setTag(null);
        this.subtitleView = (TextViewPlus) bindings[2];
        this.subtitleView.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[3];
        this.containerLayout.setTag(null);
        this.detailText.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the 0x5 mask tested in executeBindings (0x4 & 0x5 = 0x4), so a full
            // invalidation refreshes the row even if no menu item was ever set.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Only ids 30 and 48 are accepted; any other id returns false. The casts throw if the
        // value has the wrong type.
        if (30 == variableId) {
            setMenuItem((MenuItem2) variable);
        } else if (48 == variableId) {
            setMenuView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMenuItem(@Nullable final MenuItem2 menuItem) {
        this.menuItem = menuItem;
        synchronized (this) {
            // OR keeps a pending 0x4 from invalidateAll, so a full refresh is not reduced to a
            // partial one.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 30, that setVariable routes to this setter.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setMenuView(@Nullable final View menuView) {
        // Stores the view without marking a dirty bit or requesting a rebind, and executeBindings
        // never reads it, so setting it changes nothing on screen.
        this.menuView = menuView;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter called during the view
            // updates below sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variable values
        final MenuItem2 menuItem = this.menuItem;
        float dimensionResource;

        String menuItemsubHeaderText, menuItemsubSubHeaderText, menuItemheaderText, menuItemdescriptionText;
        boolean subHeaderTextVisibility, subSubHeaderTextVisibility, headerTextVisibility, descriptionTextVisibility;

        //region initialize

        menuItemsubHeaderText = null;
        menuItemsubSubHeaderText = null;
        menuItemheaderText = null;
        menuItemdescriptionText = null;
        subHeaderTextVisibility = false;
        subSubHeaderTextVisibility = false;
        headerTextVisibility = false;
        descriptionTextVisibility = false;
        dimensionResource = 0f;

        //endregion

        //region fill values
        if ((dirtyFlags & 0x5L) != 0) {
            // A null menu item leaves all four texts null, so every text view is hidden, the
            // container is not clickable and the divider gets standard_margin.
            if (menuItem != null) {
                menuItemsubHeaderText = menuItem.getSubHeaderText();
                menuItemsubSubHeaderText = menuItem.getExtraInfoText();
                menuItemheaderText = menuItem.getHeaderText();
                menuItemdescriptionText = menuItem.getDescriptionText();
            }
            // Only null hides a view; an empty string still counts as present and leaves the view
            // visible.
            subHeaderTextVisibility = menuItemsubHeaderText != null;
            subSubHeaderTextVisibility = menuItemsubSubHeaderText != null;
            headerTextVisibility = menuItemheaderText != null;
            descriptionTextVisibility = menuItemdescriptionText != null;

            // Example: header "A", description "D", the other two texts null gives small_margin_11
            // for the divider, labelText showing "D", valueText hidden, itemLayout visible, and
            // containerLayout and detailText hidden.
            dimensionResource = this.dividerView.getResources().getDimension(
                    descriptionTextVisibility ? R.dimen.small_margin_11 : R.dimen.standard_margin);
        }

        //endregion

        if ((dirtyFlags & 0x5L) != 0) {
            ViewUtils.setMargin(this.dividerView, dimensionResource);
            TextViewBindingAdapter.setText(this.labelText, menuItemdescriptionText);
            ViewUtils.setVisible(this.labelText, descriptionTextVisibility);
            TextViewBindingAdapter.setText(this.valueText, menuItemsubSubHeaderText);
            ViewUtils.setVisible(this.valueText, subSubHeaderTextVisibility);
            ViewUtils.setVisible(this.itemLayout, headerTextVisibility);
            // Clickability follows the sub-header text, the same condition that shows
            // containerLayout and detailText.
            this.itemContainer.setClickable(subHeaderTextVisibility);
            // The view names do not follow the getters. subtitleView shows the header, detailText
            // the sub-header, labelText the description, and valueText the extra info.
            TextViewBindingAdapter.setText(this.subtitleView, menuItemheaderText);
            ViewUtils.setVisible(this.containerLayout, subHeaderTextVisibility);
            TextViewBindingAdapter.setText(this.detailText, menuItemsubHeaderText);
            ViewUtils.setVisible(this.detailText, subHeaderTextVisibility);
        }
    }
}
