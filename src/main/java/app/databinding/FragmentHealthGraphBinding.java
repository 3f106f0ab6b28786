/*
 * Binds the fragment_health_graph layout, which repeats one group of views three times. Each group
 * has a LineChartView chart, a CircleView, an icon, a divider and label, value and unit texts, and
 * the second group also has a description text. Alongside these, the binding exposes a
 * CustomScrollView, a title text and the binding of a nested layout, HealthStatsBinding. The
 * constructor stores each reference and registers the nested binding as contained in this one. All
 * the inflate and bind overloads resolve to the same layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.CircleView;
import is.torratia.canary.ui.views.CustomScrollView;
import is.torratia.canary.ui.views.TextViewPlus;

import lecho.lib.hellocharts.view.LineChartView;

public abstract class FragmentHealthGraphBinding extends ViewDataBinding {
    /**
     * The suffixes One, Two and Three split the fields into three parallel sets of chart, circle,
     * icon, divider and text views. The fields follow the same order in which the constructor
     * receives them.
     */
    @NonNull
    public final LineChartView chartOne;
    @NonNull
    public final CircleView circleInnerOne;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final TextViewPlus labelOne;
    @NonNull
    public final TextViewPlus valueOne;
    @NonNull
    public final TextViewPlus unitOne;
    @NonNull
    public final CustomScrollView scrollView;
    /**
     * statsSection is a binding object, not a view. The views of that section are reached through
     * it rather than through fields here.
     */
    @NonNull
    public final HealthStatsBinding statsSection;
    @NonNull
    public final LineChartView chartTwo;
    @NonNull
    public final CircleView circleInnerTwo;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final TextViewPlus labelTwo;
    @NonNull
    public final TextViewPlus valueTwo;
    @NonNull
    public final TextViewPlus unitTwo;
    @NonNull
    public final TextViewPlus descriptionTwo;
    @NonNull
    public final CircleView circleInnerThree;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final TextViewPlus labelThree;
    @NonNull
    public final TextViewPlus valueThree;
    @NonNull
    public final TextViewPlus unitThree;
    @NonNull
    public final LineChartView chartThree;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final TextViewPlus titleText;

    /**
     * Arguments are matched by position across a long list of similar types. Reordering parameters
     * here without changing the caller would silently assign views to the wrong fields wherever
     * the types coincide.
     */
    public FragmentHealthGraphBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LineChartView chartOne, RelativeLayout circleOne, CircleView circleInnerOne,
            ImageView iconOne, View dividerOne, TextViewPlus labelOne, TextViewPlus valueOne,
            TextViewPlus unitOne, CustomScrollView scrollView, HealthStatsBinding statsSection,
            LineChartView chartTwo, RelativeLayout circleTwo, CircleView circleInnerTwo,
            ImageView iconTwo, View dividerTwo, TextViewPlus labelTwo,
            TextViewPlus valueTwo, TextViewPlus unitTwo, TextViewPlus descriptionTwo,
            RelativeLayout circleThree, CircleView circleInnerThree,
            View dividerThree, TextViewPlus labelThree, TextViewPlus valueThree,
            TextViewPlus unitThree, LineChartView chartThree, ImageView iconThree,
            TextViewPlus titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartOne = chartOne;
        this.circleInnerOne = circleInnerOne;
        this.iconOne = iconOne;
        this.dividerOne = dividerOne;
        this.labelOne = labelOne;
        this.valueOne = valueOne;
        this.unitOne = unitOne;
        this.scrollView = scrollView;
        this.statsSection = statsSection;
        // setContainedBinding marks this binding as the one containing statsSection. A rebind
        // requested by the nested binding is then passed up and carried out by this parent. The
        // call must follow the assignment above because it reads the field.
        setContainedBinding(this.statsSection);
        this.chartTwo = chartTwo;
        this.circleInnerTwo = circleInnerTwo;
        this.iconTwo = iconTwo;
        this.dividerTwo = dividerTwo;
        this.labelTwo = labelTwo;
        this.valueTwo = valueTwo;
        this.unitTwo = unitTwo;
        this.descriptionTwo = descriptionTwo;
        this.circleInnerThree = circleInnerThree;
        this.dividerThree = dividerThree;
        this.labelThree = labelThree;
        this.valueThree = valueThree;
        this.unitThree = unitThree;
        this.chartThree = chartThree;
        this.iconThree = iconThree;
        this.titleText = titleText;
    }

    @NonNull
    public static FragmentHealthGraphBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false. The caller attaches getRoot() to a
        // container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHealthGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHealthGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentHealthGraphBinding>inflateInternal(inflater, R.layout.fragment_health_graph, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentHealthGraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHealthGraphBinding>inflateInternal(inflater, R.layout.fragment_health_graph, null, false, component);
    }

    public static FragmentHealthGraphBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHealthGraphBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a view already inflated from fragment_health_graph. The base bind returns a
        // general ViewDataBinding, which is narrowed here by cast.
        return (FragmentHealthGraphBinding)bind(component, view, R.layout.fragment_health_graph);
    }
}
