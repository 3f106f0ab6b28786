/*
 * Concrete binding for a pager screen under a RelativeLayout root. The screen has a header with
 * location name, status texts and an add-member button; a VerticalViewPager with six pages, each
 * an image and a text; and bottom arrows with a back-to-top row. The id table gives every view a
 * slot from 1 to 30, and mapBindings fills a 31-slot array. The second constructor casts the slots
 * into ProMonitoringLearnMoreBinding's parameters in that class's order. No variables or
 * expressions exist, so after construction the binding only tracks one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

public class LocationPagerBinding extends ProMonitoringLearnMoreBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is left for the root, which mapBindings finds by its tag rather than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.location_name, 3);
        sViewsWithIds.put(R.id.premium_service_tv, 4);
        sViewsWithIds.put(R.id.active_tv, 5);
        sViewsWithIds.put(R.id.add_member_button, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.scroll_transition, 8);
        // Each page takes three consecutive slots in the order container, image, text. Page n
        // starts at slot 3n+6, so page 1 uses 9 to 11 and page 6 uses 24 to 26.
        sViewsWithIds.put(R.id.page_1, 9);
        sViewsWithIds.put(R.id.page_1_image, 10);
        sViewsWithIds.put(R.id.page_1_text, 11);
        sViewsWithIds.put(R.id.page_2, 12);
        sViewsWithIds.put(R.id.page_2_image, 13);
        sViewsWithIds.put(R.id.page_2_text, 14);
        sViewsWithIds.put(R.id.page_3, 15);
        sViewsWithIds.put(R.id.page_3_image, 16);
        sViewsWithIds.put(R.id.page_3_text, 17);
        sViewsWithIds.put(R.id.page_4, 18);
        sViewsWithIds.put(R.id.page_4_image, 19);
        sViewsWithIds.put(R.id.page_4_text, 20);
        sViewsWithIds.put(R.id.page_5, 21);
        sViewsWithIds.put(R.id.page_5_image, 22);
        sViewsWithIds.put(R.id.page_5_text, 23);
        sViewsWithIds.put(R.id.page_6, 24);
        sViewsWithIds.put(R.id.page_6_image, 25);
        sViewsWithIds.put(R.id.page_6_text, 26);
        // Slots 27 to 30 hold the bottom controls. The highest, 30, is one below the 31 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.bottom_arrow, 27);
        sViewsWithIds.put(R.id.back_to_top_layout, 28);
        sViewsWithIds.put(R.id.back_to_top_text, 29);
        sViewsWithIds.put(R.id.bottom_arrow_up, 30);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public LocationPagerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array length, covering slots 0 through 30 inclusive.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public LocationPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order is the superclass's, not slot order: it starts with slots 5, 6, 28, 29,
        // 27, 30 and ends with 4, 8, 7. A new view needs both its own slot and the matching
        // parameter position. Each cast must match the view's real class, or construction throws
        // ClassCastException. The page images are cast to AppCompatImageView for pages 1 and 2 and
        // to ImageView for pages 3 to 6.
        super(bindingComponent, root, 0
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[28]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (is.torratia.canary.ui.views.VerticalViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's binding tag now that slot 0 holds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind; hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L, the only bit used, replaces the all-ones initial value of mDirtyFlags.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 local fields, so there is nothing observed to report.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, execution reduces to clearing the flag under the
            // lock.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
