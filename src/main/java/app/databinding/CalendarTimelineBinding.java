/*
 * Binds a timeline grid layout that has no variables of its own. It maps seventeen views onto the
 * base class fields, two of which are gray-bar layouts included inside two container views. The
 * constructor passes views to the superclass by fixed array index and then attaches the two
 * included bindings. Invalidation, pending-binding checks, lifecycle owner changes and
 * executeBindings are all forwarded to those includes. Its own executeBindings only clears the
 * dirty flag, so anything visible comes from the includes or from code that sets the views
 * directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.production_beta.R;

public class CalendarTimelineBinding extends TimelineGridBinding {

    /**
     * Slots 1 and 2 each hold one layout_gray_bar include, and mapBindings places their bindings
     * at indices 3 and 4 of the binding array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final LayoutGrayBarBinding mboundView1;
    @Nullable
    public final LayoutGrayBarBinding mboundView2;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1, the only
     * bit this class uses.
     */
    public long mDirtyFlags = -1L;

    static {
        // Sized to 17 to match the array length passed to mapBindings: index 0 is the root, 1 and
        // 2 are the tagged containers, 3 and 4 are the includes, and 5 to 16 come from
        // sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1,
                new String[]{"layout_gray_bar"},
                new int[]{3},
                new int[]{R.layout.layout_gray_bar});
        sIncludes.setIncludes(2,
                new String[]{"layout_gray_bar"},
                new int[]{4},
                new int[]{R.layout.layout_gray_bar});
        // Maps view ids that carry no binding tag to fixed slots, so each index the constructor
        // reads must match the value given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 5);
        sViewsWithIds.put(com.zendesk.sdk.R.id.loading_view, 6);
        sViewsWithIds.put(R.id.empty_view_no_entries, 7);
        sViewsWithIds.put(R.id.empty_image_view, 8);
        sViewsWithIds.put(R.id.empty_text_view, 9);
        sViewsWithIds.put(R.id.timeline_grid_view, 10);
        sViewsWithIds.put(R.id.black_overlay_view, 11);
        sViewsWithIds.put(R.id.calender_background, 12);
        sViewsWithIds.put(R.id.month_label, 13);
        sViewsWithIds.put(R.id.calender_view_pager, 14);
        sViewsWithIds.put(R.id.header_title_text_view, 15);
        sViewsWithIds.put(R.id.triangle_view, 16);
    }

    public CalendarTimelineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 17-slot array, which the second
        // constructor then reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public CalendarTimelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[15]
            , (android.widget.FrameLayout) bindings[6]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[13]
            , (android.widget.GridView) bindings[10]
            , (is.torratia.canary.ui.views.TriangleView) bindings[16]
            );
        // Clears the binding tag on this view once it has been mapped, so the tag is not read as a
        // binding marker later.
        this.headerLayout.setTag(null);
        this.mboundView1 = (LayoutGrayBarBinding) bindings[3];
        // Registers the include as a child of this binding so it follows this binding's rebind
        // scheduling.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (LayoutGrayBarBinding) bindings[4];
        setContainedBinding(this.mboundView2);
        this.footerLayout.setTag(null);
        this.emptyLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs executeBindings for this binding and for
        // both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The includes are invalidated too; without this, a full refresh would not rebind their
        // views.
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending for this binding as well.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to both includes so all three bindings share it.
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observable fields, so no change can arrive here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the includes' pending bindings right away, after this binding's own flag has been
        // reset.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
    }
}
