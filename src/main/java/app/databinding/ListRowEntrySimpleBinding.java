/*
 * Binding for listrow_entry_simple that keeps a root frame, four TextViewPlus texts, a
 * RoundedImageView, an avatar frame and a CircleView as final fields. It carries one bindable
 * variable, a nullable Recording, written through the abstract setEntry and read by getEntry. The
 * static inflate and bind methods add the default binding component when none is given. They then
 * resolve R.layout.listrow_entry_simple through ViewDataBinding and cast the result to this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.recording.Recording;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.RoundedImageView;
import is.torratia.canary.ui.views.TextViewPlus;

public abstract class ListRowEntrySimpleBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final TextViewPlus titleText;

    @NonNull
    public final TextViewPlus subtitleText;

    @NonNull
    public final TextViewPlus labelText;

    @NonNull
    public final TextViewPlus detailText;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final CircleView statusCircle;

    /**
     * Null until setEntry stores a Recording, so getEntry can return null and callers must check
     * for it.
     */
    @Nullable
    @Bindable
    public Recording mEntry;

    public ListRowEntrySimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View badge, FrameLayout rootFrame, TextViewPlus titleText,
            TextViewPlus subtitleText, TextViewPlus labelText, TextViewPlus detailText,
            CircleView menu, RoundedImageView avatarImage, FrameLayout button,
            FrameLayout avatarFrame, CircleView statusCircle, View video) {
        // The superclass receives the root view. The stored fields are the only typed references
        // this class holds to the row's children.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.detailText = detailText;
        this.avatarImage = avatarImage;
        this.avatarFrame = avatarFrame;
        this.statusCircle = statusCircle;
    }

    /**
     * Abstract, so a concrete subclass decides how the Recording reaches the views. getEntry only
     * reads mEntry.
     */
    public abstract void setEntry(@Nullable Recording entry);

    @Nullable
    public Recording getEntry() {
        return this.mEntry;
    }

    @NonNull
    public static ListRowEntrySimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListRowEntrySimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Adds the row to root when attachToRoot is true. If the layout id resolves to another
        // binding type, the cast throws.
        return (ListRowEntrySimpleBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.listrow_entry_simple, root, attachToRoot, component);
    }

    @NonNull
    public static ListRowEntrySimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListRowEntrySimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means no layout params come from a container. List rows inflated this way
        // must receive params when they are added.
        return (ListRowEntrySimpleBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.listrow_entry_simple, null, false, component);
    }

    public static ListRowEntrySimpleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListRowEntrySimpleBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that already holds listrow_entry_simple. The returned binding is cast to
        // this class.
        return (ListRowEntrySimpleBinding) ViewDataBinding.bind(component, view, R.layout.listrow_entry_simple);
    }
}
