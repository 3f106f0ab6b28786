/*
 * Binds one menu settings row built from item_menu_settings, exposing six of its views as final
 * fields plus two bindable variables, menuItem and menuView. Each variable has an abstract setter
 * that a concrete subclass implements, while the getters here only read the stored fields. Rows
 * come from the static factories. Their short overloads supply DataBindingUtil's default component
 * and forward to deprecated overloads, which pass the layout id to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

import app.viewholder.MenuItemViewHolder;

public abstract class MenuSettingsItemBinding extends ViewDataBinding {
    @NonNull
    public final View dividerView;

    @NonNull
    public final ConstraintLayout itemContainer;

    @NonNull
    public final TextViewPlus detailText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final TextViewPlus valueText;

    @NonNull
    public final LinearLayout itemLayout;

    /**
     * Written by the concrete setter, which also refreshes the views; callers go through
     * setMenuItem.
     */
    @Bindable
    protected MenuItemViewHolder.MenuItem2 menuItem;

    /**
     * Starts null; nothing in this class writes it, and getMenuView returns whatever a subclass
     * has stored.
     */
    @Bindable
    protected View menuView;

    public MenuSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View dividerView, AppCompatTextView labelText, TextViewPlus modeValueText,
        LinearLayout clickArea, ConstraintLayout constraintLayout, AppCompatImageView imageView,
        TextViewPlus textView) {
        // Several arguments map to fields with other names: modeValueText to valueText, clickArea
        // to itemLayout, constraintLayout to itemContainer and textView to detailText. The
        // imageView argument is not stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.valueText = modeValueText;
        this.itemLayout = clickArea;
        this.itemContainer = constraintLayout;
        this.detailText = textView;
    }

    /**
     * Abstract, so how a new item reaches the row's views is decided by the subclass; the
     * annotation allows null.
     */
    public abstract void setMenuItem(@Nullable MenuItemViewHolder.MenuItem2 menuItem);

    @Nullable
    public MenuItemViewHolder.MenuItem2 getMenuItem() {
        // Reading the item does not trigger any rebinding; the result is null until a subclass has
        // stored an item.
        return menuItem;
    }

    /**
     * Like setMenuItem, the behaviour comes from the subclass, and a null view is permitted by the
     * annotation.
     */
    public abstract void setMenuView(@Nullable View menuView);

    @Nullable
    public View getMenuView() {
        return menuView;
    }

    @NonNull
    public static MenuSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MenuSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MenuSettingsItemBinding>inflateInternal(inflater, R.layout.item_menu_settings, root, attachToRoot, component);
    }

    @NonNull
    public static MenuSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MenuSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent the row root is returned detached, so its XML layout params take effect
        // only once a container adds it.
        return ViewDataBinding.<MenuSettingsItemBinding>inflateInternal(inflater, R.layout.item_menu_settings, null, false, component);
    }

    public static MenuSettingsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MenuSettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (MenuSettingsItemBinding)bind(component, view, R.layout.item_menu_settings);
    }
}
