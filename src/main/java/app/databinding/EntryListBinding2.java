/*
 * Abstract base binding for the fragment_entry_list layout. It holds final references to that
 * layout's buttons, pager, list, text views and containers, set once by a subclass constructor,
 * and offers static bind and inflate factories. The factories without a binding component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.bind or inflateInternal with R.layout.fragment_entry_list and cast the result to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;

public abstract class EntryListBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageButton addButton;

    @NonNull
    public final ImageButton primaryButton;

    @NonNull
    public final View divider;

    @NonNull
    public final View separator;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final ViewPager entryPager;

    @NonNull
    public final TextViewPlus countText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextViewPlus emptyText;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final RecyclerView entryList;

    @NonNull
    public final ImageButton secondaryButton;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final TextViewPlus subtitleText;

    @NonNull
    public final TextViewPlus titleText;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TriangleView triangleIndicator;

    /**
     * The parameters come in a different order from the fields, and each assignment is made by
     * parameter name. A subclass must pass every view in its own position. Swapping two views of
     * the same type, such as two ImageButtons or two TextViewPlus views, would compile but bind
     * the wrong view to a field.
     */
    public EntryListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton primaryButton, ImageButton secondaryButton, View divider, View separator,
            RelativeLayout bottomLayout, ViewPager entryPager, TextViewPlus countText, ImageView iconImage,
            TextViewPlus emptyText, RelativeLayout footerLayout, LinearLayout linearLayout,
            RecyclerView entryList, ImageButton addButton, LinearLayout rootLayout,
            RelativeLayout headerLayout, TextViewPlus subtitleText, TextViewPlus titleText,
            RelativeLayout contentLayout, TriangleView triangleIndicator) {
        // The base constructor receives the number of observable local fields the subclass tracks,
        // plus the binding component and the root view.
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.primaryButton = primaryButton;
        this.divider = divider;
        this.separator = separator;
        this.bottomLayout = bottomLayout;
        this.entryPager = entryPager;
        this.countText = countText;
        this.iconImage = iconImage;
        this.emptyText = emptyText;
        this.headerLayout = headerLayout;
        this.entryList = entryList;
        this.secondaryButton = secondaryButton;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.triangleIndicator = triangleIndicator;
    }

    /**
     * Wraps a view already inflated from fragment_entry_list, with the default binding component.
     */
    public static EntryListBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EntryListBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_entry_list, since this layout id is
        // the one handed to the library.
        return (EntryListBinding2)bind(bindingComponent, view, R.layout.fragment_entry_list);
    }
    @NonNull
    public static EntryListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EntryListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EntryListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every factory here funnels into this call or into the one below, so the layout id lives
        // in these two places only, plus bind.
        return (EntryListBinding2)inflateInternal(inflater, R.layout.fragment_entry_list, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static EntryListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses no parent, so the inflated root has no layout parameters from a container until a
        // caller adds it somewhere.
        return (EntryListBinding2)inflateInternal(inflater, R.layout.fragment_entry_list, null, false, bindingComponent);
    }
}
