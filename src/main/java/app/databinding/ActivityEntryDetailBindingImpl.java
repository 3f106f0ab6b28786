/*
 * Turns the inflated activity_entry_detail tree into the typed view fields of
 * ActivityEntryDetailBinding and keeps three included layout bindings in step with it. The public
 * constructor runs mapBindings over the tree using the two static tables. The private constructor
 * then hands each array slot to the superclass in a fixed order. Invalidation, the pending check
 * and executeBindings each act on this binding's own dirty flag first and then on the three
 * included bindings, so all four rebind in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.CustomScrollView;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.widget.SeekbarWithIntervals;
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import app.viewmodel.EntryViewModel;
import is.torratia.canary.production_beta.R;

/**
 * Binding of R.layout.activity_entry_detail: finds its views by id and its three included bars.
 * Nothing in the layout is bound to an expression, so setting entry, position or header view only
 * stores the value. The constructor arguments with no view in the layout stay null.
 */
public class ActivityEntryDetailBindingImpl extends ActivityEntryDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 52 to match the mapBindings array: slot 0 is the root, 48 slots come from the id
        // table below, and the three includes take slots 2, 31 and 47, which the id table leaves
        // out (1 + 48 + 3 = 52).
        sIncludes = new ViewDataBinding.IncludedLayouts(52);
        // The first argument is the slot of the parent view, here the root. The three arrays line
        // up by position, so "layout_bottom_bar_icons" goes to slot 2 with the first layout id,
        // and so on.
        sIncludes.setIncludes(0,
                new String[]{"layout_bottom_bar_icons", "layout_pro_mon_triggered", "new_layout_video_playback"},
                new int[]{2, 31, 47},
                new int[]{R.layout.layout_bottom_bar_icons, R.layout.layout_pro_mon_triggered, R.layout.new_layout_video_playback});
        // Maps each view id to the array slot mapBindings stores that view in. A slot number here
        // must match the cast at the same index in the private constructor, or that cast throws
        // ClassCastException when the binding is built.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_view, 1);
        sViewsWithIds.put(R.id.content_frame, 3);
        sViewsWithIds.put(R.id.title_container, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
        sViewsWithIds.put(R.id.date_text, 7);
        sViewsWithIds.put(R.id.amount_text, 8);
        sViewsWithIds.put(R.id.note_text, 9);
        sViewsWithIds.put(R.id.status_text, 10);
        sViewsWithIds.put(R.id.owner_text, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.photo_frame, 13);
        sViewsWithIds.put(R.id.time_text, 14);
        sViewsWithIds.put(R.id.photo_image, 15);
        sViewsWithIds.put(R.id.actions_layout, 16);
        sViewsWithIds.put(R.id.map_frame, 17);
        sViewsWithIds.put(R.id.location_text, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.details_layout, 20);
        sViewsWithIds.put(R.id.footer_layout, 21);
        sViewsWithIds.put(R.id.footer_text, 22);
        sViewsWithIds.put(R.id.alert_layout, 23);
        sViewsWithIds.put(R.id.alert_divider, 24);
        sViewsWithIds.put(R.id.alert_icon, 25);
        sViewsWithIds.put(R.id.tags_layout, 26);
        sViewsWithIds.put(R.id.pager_indicator, 27);
        sViewsWithIds.put(R.id.media_frame, 28);
        sViewsWithIds.put(R.id.close_button, 29);
        sViewsWithIds.put(R.id.comment_frame, 30);
        sViewsWithIds.put(R.id.attachments_layout, 32);
        sViewsWithIds.put(R.id.save_button, 33);
        sViewsWithIds.put(R.id.toolbar_layout, 34);
        sViewsWithIds.put(R.id.share_icon, 35);
        sViewsWithIds.put(R.id.delete_icon, 36);
        sViewsWithIds.put(R.id.thumbnail_image, 37);
        sViewsWithIds.put(R.id.review_layout, 38);
        sViewsWithIds.put(R.id.review_text, 39);
        sViewsWithIds.put(R.id.star_image, 40);
        sViewsWithIds.put(R.id.rating_layout, 41);
        sViewsWithIds.put(R.id.rating_text, 42);
        sViewsWithIds.put(R.id.flag_layout, 43);
        sViewsWithIds.put(R.id.flag_image, 44);
        sViewsWithIds.put(R.id.slider_frame, 45);
        sViewsWithIds.put(R.id.slider_layout, 46);
        sViewsWithIds.put(R.id.sheet_frame, 48);
        sViewsWithIds.put(R.id.seek_bar, 49);
        sViewsWithIds.put(R.id.buttons_layout, 50);
        sViewsWithIds.put(R.id.hint_text, 51);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to bit 0, the only bit
     * this binding uses, and zero means no pass is pending.
     */
    private long mDirtyFlags = -1L;

    /**
     * Used when the root is already inflated. The 52 must equal the IncludedLayouts size and
     * exceed the highest slot (51) in the tables.
     */
    public ActivityEntryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }

    private ActivityEntryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, since nothing here registers an observable.
        // The three literal nulls fill superclass parameters that get no view from the array.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (BottomBarIconsBinding) bindings[2]
                , (FrameLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (TextViewPlus) bindings[5]
                , (TextViewPlus) bindings[6]
                , (TextViewPlus) bindings[7]
                , (TextViewPlus) bindings[8]
                , null
                , (TextViewPlus) bindings[9]
                , (TextViewPlus) bindings[10]
                , (TextViewPlus) bindings[11]
                , (CustomScrollView) bindings[12]
                , (FrameLayout) bindings[13]
                , (TextViewPlus) bindings[14]
                , (ImageView) bindings[15]
                , (RelativeLayout) bindings[16]
                , (FrameLayout) bindings[17]
                , (TextViewPlus) bindings[18]
                , (View) bindings[19]
                , (LinearLayout) bindings[20]
                , (RelativeLayout) bindings[21]
                , (TextViewPlus) bindings[22]
                , (RelativeLayout) bindings[23]
                , (View) bindings[24]
                , (AppCompatImageView) bindings[25]
                , (LinearLayout) bindings[26]
                , (ScrollingPagerIndicator) bindings[27]
                , (FrameLayout) bindings[28]
                , (ImageButton) bindings[29]
                , (FrameLayout) bindings[30]
                , (ProMonTriggeredBinding) bindings[31]
                , (LinearLayout) bindings[32]
                , (ButtonPlus) bindings[33]
                , (RelativeLayout) bindings[34]
                , (AppCompatImageView) bindings[35]
                , (AppCompatImageView) bindings[36]
                , (ImageView) bindings[37]
                , (LinearLayout) bindings[38]
                , null
                , (TextViewPlus) bindings[39]
                , (ImageView) bindings[40]
                , (LinearLayout) bindings[41]
                , (TextViewPlus) bindings[42]
                , (LinearLayout) bindings[43]
                , (ImageView) bindings[44]
                , null
                , (FrameLayout) bindings[45]
                , (RelativeLayout) bindings[46]
                , (MenuBinding) bindings[47]
                , (FrameLayout) bindings[48]
                , (SeekbarWithIntervals) bindings[49]
                , (LinearLayout) bindings[50]
                , (TextViewPlus) bindings[51]);
        // Slot 0 holds the root LinearLayout, which has no superclass parameter, so it is kept
        // here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root that the mapping step read. setRootTag then attaches
        // the binding under its own key.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance later.
        setRootTag(root);
        // Marks this binding and the includes dirty and schedules the first pass.
        invalidateAll();
    }

    /**
     * Sets the own flag under the lock, then invalidates every include before requestRebind, so
     * the single scheduled pass finds all of them dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // headerBinding, bottomBinding and menuBinding are superclass fields holding the included
        // bindings. They are used without a null check, so all three includes have to exist in the
        // inflated layout.
        headerBinding.invalidateAll();
        bottomBinding.invalidateAll();
        menuBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reads the own flag under the lock. After the lock is released it asks the includes left to
     * right and stops at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return headerBinding.hasPendingBindings() || bottomBinding.hasPendingBindings()
                || menuBinding.hasPendingBindings();
    }

    /**
     * Returns false for every variable id, so the generic setter accepts nothing. Values have to
     * go through setEntry, setPosition and setHeaderView.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Only stores the model: no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setEntry(@Nullable EntryViewModel entry) {
        this.mEntry = entry;
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
    }

    @Override
    public void setHeaderView(@Nullable View headerView) {
        this.mHeaderView = headerView;
    }

    /**
     * With a field count of 0 there is never a registered field whose change arrives here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the includes run. An invalidateAll that arrives during this
        // pass sets it again and schedules another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work in this same pass, in header, bottom, menu
        // order.
        executeBindingsOn(headerBinding);
        executeBindingsOn(bottomBinding);
        executeBindingsOn(menuBinding);
    }
}
