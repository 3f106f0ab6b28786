/*
 * Binds a help screen to a topic object and an action-callback object. Six option buttons take
 * their text from the topic's six option strings. Six section containers are hidden when their
 * option string is empty. Each button, plus headingText and subtitleText, sends clicks to a method
 * on the callback object. Setters store the value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under a lock, and updates only the views tied
 * to the bits that were set. The included bindings are invalidated, rebound and given the
 * lifecycle owner along with this one.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import is.torratia.canary.fragments.setup.GetHelpFragment;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class HelpScreenBinding extends SetupGetHelpBinding {

    /**
     * Lists the layouts included at each view index. Index 0 gets layout_header in bindings slot
     * 15. Containers 1, 3, 5, 7, 9 and 11 get gray bars in slots 16 to 22. The 24 is the bindings
     * array size, covering slots 0 to 23.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, new String[]{"layout_header"}, new int[]{15}, new int[]{R.layout.layout_header});
        // Container 1 holds two gray bars, so it has two names and fills slots 16 and 17; every
        // other container listed holds one.
        sIncludes.setIncludes(1, new String[]{"layout_gray_bar_with_full_margin", "layout_gray_bar_with_full_margin"}, new int[]{16, 17}, new int[]{R.layout.layout_gray_bar_with_full_margin, R.layout.layout_gray_bar_with_full_margin});
        sIncludes.setIncludes(3, new String[]{"layout_gray_bar_with_full_margin"}, new int[]{18}, new int[]{R.layout.layout_gray_bar_with_full_margin});
        sIncludes.setIncludes(5, new String[]{"layout_gray_bar_with_full_margin"}, new int[]{19}, new int[]{R.layout.layout_gray_bar_with_full_margin});
        sIncludes.setIncludes(7, new String[]{"layout_gray_bar_with_full_margin"}, new int[]{20}, new int[]{R.layout.layout_gray_bar_with_full_margin});
        sIncludes.setIncludes(9, new String[]{"layout_gray_bar_with_full_margin"}, new int[]{21}, new int[]{R.layout.layout_gray_bar_with_full_margin});
        sIncludes.setIncludes(11, new String[]{"layout_gray_bar_with_full_margin"}, new int[]{22}, new int[]{R.layout.layout_gray_bar_with_full_margin});
        sViewIds = new SparseIntArray();
        // sub_header_text_view has no binding expression, so it is found by id and stored in slot
        // 23, which the constructor passes up as a TextViewPlus.
        sViewIds.put(R.id.sub_header_text_view, 23);
    }

    // views
    @NonNull
    public final LinearLayout mHeaderContainer;
    @NonNull
    public final LinearLayout mFirstSectionContainer;
    @NonNull
    public final LinearLayout mSecondSectionContainer;
    @NonNull
    public final LinearLayout mThirdSectionContainer;
    @NonNull
    public final LinearLayout mFourthSectionContainer;
    @NonNull
    public final LinearLayout mFifthSectionContainer;
    @NonNull
    public final LinearLayout mSixthSectionContainer;
    // included layouts
    @Nullable
    public final GrayBarWithFullMarginBinding mFirstSectionGrayBar;
    @Nullable
    public final GrayBarWithFullMarginBinding mFirstSectionSecondGrayBar;
    @Nullable
    public final GrayBarWithFullMarginBinding mThirdSectionGrayBar;
    @Nullable
    public final GrayBarWithFullMarginBinding mFourthSectionGrayBar;
    @Nullable
    public final GrayBarWithFullMarginBinding mFifthSectionGrayBar;
    @Nullable
    public final GrayBarWithFullMarginBinding mSixthSectionGrayBar;
    /**
     * Although declared last, this bar fills slot 22, which is the one included in container 11,
     * the view stored as mSecondSectionContainer.
     */
    @Nullable
    public final GrayBarWithFullMarginBinding mSecondSectionGrayBar;
    // listeners
    public HelpScreenBinding.FirstActionClickListener mFirstListener;
    public HelpScreenBinding.SecondActionClickListener mSecondListener;
    public HelpScreenBinding.ThirdActionClickListener mThirdListener;
    public HelpScreenBinding.FourthActionClickListener mFourthListener;
    public HelpScreenBinding.FifthActionClickListener mFifthListener;
    public HelpScreenBinding.SixthActionClickListener mSixthListener;
    public HelpScreenBinding.SeventhActionClickListener mSeventhListener;
    public HelpScreenBinding.EighthActionClickListener mEighthListener;
    /**
     * Pending-change bits: 0x1 means the header reported a change, 0x2 means option was set, 0x4
     * means topic was set, and 0x8 means full invalidation. The field starts as -1 (all bits)
     * until the constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;

    public HelpScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 24-slot array using the include table
        // and the id table; the other constructor then casts each slot to its view or binding
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewIds));
    }

    /**
     * Slot 15 goes up as a HeaderBinding and slot 23 as the sub-header. The 1 tells the base class
     * that one local field is observed, which onFieldChange treats as local field 0, the header.
     */
    public HelpScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppCompatTextView) bindings[14]
                , (ButtonPlus) bindings[10]
                , (ButtonPlus) bindings[8]
                , (ButtonPlus) bindings[2]
                , (ButtonPlus) bindings[12]
                , (ButtonPlus) bindings[6]
                , (ButtonPlus) bindings[4]
                , (HeaderBinding) bindings[15]
                , (TextViewPlus) bindings[23]
                , (AppCompatTextView) bindings[13]
        );
        // Clearing each tag removes the marker that mapBindings matched on, leaving the view's tag
        // free for other use.
        this.headingText.setTag(null);
        this.buttonLogin.setTag(null);
        this.buttonTryAgain.setTag(null);
        this.buttonWifiSwitching.setTag(null);
        this.buttonWifiWaitForA.setTag(null);
        this.maxLimitButton.setTag(null);
        this.helpButton.setTag(null);
        this.mHeaderContainer = (LinearLayout) bindings[0];
        this.mHeaderContainer.setTag(null);
        this.mFirstSectionContainer = (LinearLayout) bindings[1];
        this.mFirstSectionContainer.setTag(null);
        this.mSecondSectionContainer = (LinearLayout) bindings[11];
        this.mSecondSectionContainer.setTag(null);
        this.mThirdSectionContainer = (LinearLayout) bindings[3];
        this.mThirdSectionContainer.setTag(null);
        this.mFourthSectionContainer = (LinearLayout) bindings[5];
        this.mFourthSectionContainer.setTag(null);
        this.mFifthSectionContainer = (LinearLayout) bindings[7];
        this.mFifthSectionContainer.setTag(null);
        this.mSixthSectionContainer = (LinearLayout) bindings[9];
        this.mSixthSectionContainer.setTag(null);
        this.mFirstSectionGrayBar = (GrayBarWithFullMarginBinding) bindings[16];
        // Linking each included binding to this one routes any rebind the child requests through
        // this binding's pass.
        setContainedBinding(this.mFirstSectionGrayBar);
        this.mFirstSectionSecondGrayBar = (GrayBarWithFullMarginBinding) bindings[17];
        setContainedBinding(this.mFirstSectionSecondGrayBar);
        this.mThirdSectionGrayBar = (GrayBarWithFullMarginBinding) bindings[18];
        setContainedBinding(this.mThirdSectionGrayBar);
        this.mFourthSectionGrayBar = (GrayBarWithFullMarginBinding) bindings[19];
        setContainedBinding(this.mFourthSectionGrayBar);
        this.mFifthSectionGrayBar = (GrayBarWithFullMarginBinding) bindings[20];
        setContainedBinding(this.mFifthSectionGrayBar);
        this.mSixthSectionGrayBar = (GrayBarWithFullMarginBinding) bindings[21];
        setContainedBinding(this.mSixthSectionGrayBar);
        this.mSecondSectionGrayBar = (GrayBarWithFullMarginBinding) bindings[22];
        setContainedBinding(this.mSecondSectionGrayBar);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // The full-invalidation bit makes the first pass apply texts, visibility and listeners
        // even before any variable is set; with topic still null, all six sections then start
        // hidden.
        invalidateAll();
    }

    /**
     * Returns true only for local field 0 (the header) when onHeaderChanged accepts the change;
     * any other local id returns false and schedules nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((HeaderBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks 0x1, and 0x1 is in neither 0xa nor 0xc. A pass caused only by this
     * updates none of this binding's own views; it just reruns the included bindings at the end of
     * executeBindings.
     */
    private boolean onHeaderChanged(HeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a setter running while views
        // update sets fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String topicFirstOptionText = null;
        String topicSecondOptionText = null;
        String topicThirdOptionText = null;
        String topicFourthOptionText = null;
        String topicFifthOptionText = null;
        String topicSixthOptionText = null;
        int firstSectionVisibility = 0;
        int secondSectionVisibility = 0;
        int thirdSectionVisibility = 0;
        int fourthSectionVisibility = 0;
        int fifthSectionVisibility = 0;
        int sixthSectionVisibility = 0;
        // Both variables are read once into locals, so the whole pass works from one consistent
        // pair even if a setter replaces a field meanwhile.
        GetHelpFragment.HelpContent viewModelTopic = this.mTopic;
        GetHelpFragment.HelpActionListener viewModelOption = this.mOption;
        HelpScreenBinding.EighthActionClickListener viewModelOptionOnClickHandlerAndroidViewViewOnClickListener7 = null;
        HelpScreenBinding.FourthActionClickListener viewModelOptionOnClickHandlerAndroidViewViewOnClickListener3 = null;
        HelpScreenBinding.SixthActionClickListener viewModelOptionOnClickHandlerAndroidViewViewOnClickListener5 = null;
        HelpScreenBinding.SeventhActionClickListener viewModelOptionOnClickHandlerAndroidViewViewOnClickListener6 = null;
        HelpScreenBinding.FirstActionClickListener viewModelOptionOnClickHandlerAndroidViewViewOnClickListener0 = null;
        HelpScreenBinding.ThirdActionClickListener viewModelOptionOnClickHandlerAndroidViewViewOnClickListener2 = null;
        HelpScreenBinding.SecondActionClickListener viewModelOptionOnClickHandlerAndroidViewViewOnClickListener1 = null;
        HelpScreenBinding.FifthActionClickListener viewModelOptionOnClickHandlerAndroidViewViewOnClickListener4 = null;


        // 0xa is option (0x2) or full invalidation (0x8); listeners are rebuilt only then. With
        // option null, all eight locals stay null, and the later setOnClickListener calls leave
        // the views with no click listener.
        if ((dirtyFlags & 0xaL) != 0) {


            if (viewModelOption != null) {
                // Each listener object is created once, kept in its field and reused on later
                // passes; withListener points it at the current option and returns it, so changing
                // the option makes no new objects.
                viewModelOptionOnClickHandlerAndroidViewViewOnClickListener0 = (((mFirstListener == null) ? (mFirstListener = new HelpScreenBinding.FirstActionClickListener()) : mFirstListener).withListener(viewModelOption));
                viewModelOptionOnClickHandlerAndroidViewViewOnClickListener1 = (((mSecondListener == null) ? (mSecondListener = new HelpScreenBinding.SecondActionClickListener()) : mSecondListener).withListener(viewModelOption));
                viewModelOptionOnClickHandlerAndroidViewViewOnClickListener2 = (((mThirdListener == null) ? (mThirdListener = new HelpScreenBinding.ThirdActionClickListener()) : mThirdListener).withListener(viewModelOption));
                viewModelOptionOnClickHandlerAndroidViewViewOnClickListener3 = (((mFourthListener == null) ? (mFourthListener = new HelpScreenBinding.FourthActionClickListener()) : mFourthListener).withListener(viewModelOption));
                viewModelOptionOnClickHandlerAndroidViewViewOnClickListener4 = (((mFifthListener == null) ? (mFifthListener = new HelpScreenBinding.FifthActionClickListener()) : mFifthListener).withListener(viewModelOption));
                viewModelOptionOnClickHandlerAndroidViewViewOnClickListener5 = (((mSixthListener == null) ? (mSixthListener = new HelpScreenBinding.SixthActionClickListener()) : mSixthListener).withListener(viewModelOption));
                viewModelOptionOnClickHandlerAndroidViewViewOnClickListener6 = (((mSeventhListener == null) ? (mSeventhListener = new HelpScreenBinding.SeventhActionClickListener()) : mSeventhListener).withListener(viewModelOption));
                viewModelOptionOnClickHandlerAndroidViewViewOnClickListener7 = (((mEighthListener == null) ? (mEighthListener = new HelpScreenBinding.EighthActionClickListener()) : mEighthListener).withListener(viewModelOption));
            }
        }


        // 0xc is topic (0x4) or full invalidation (0x8). A null topic leaves all six strings null,
        // so every section ends up GONE.
        if ((dirtyFlags & 0xcL) != 0) {


            if (viewModelTopic != null) {
                topicThirdOptionText = viewModelTopic.thirdOptionText;
                topicSixthOptionText = viewModelTopic.sixthOptionText;
                topicFifthOptionText = viewModelTopic.fifthOptionText;
                topicFourthOptionText = viewModelTopic.fourthOptionText;
                topicFirstOptionText = viewModelTopic.firstOptionText;
                topicSecondOptionText = viewModelTopic.secondOptionText;
            }

            // TextUtils.isEmpty is true for both null and "", so a missing string and an empty one
            // both hide their section; a string of spaces counts as text and keeps it shown.
            boolean thirdOptionEmpty = TextUtils.isEmpty(topicThirdOptionText);
            boolean sixthOptionEmpty = TextUtils.isEmpty(topicSixthOptionText);
            boolean fifthOptionEmpty = TextUtils.isEmpty(topicFifthOptionText);
            boolean fourthOptionEmpty = TextUtils.isEmpty(topicFourthOptionText);
            boolean firstOptionEmpty = TextUtils.isEmpty(topicFirstOptionText);
            boolean secondOptionEmpty = TextUtils.isEmpty(topicSecondOptionText);
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= thirdOptionEmpty ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= sixthOptionEmpty ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= fifthOptionEmpty ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= fourthOptionEmpty ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= firstOptionEmpty ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= secondOptionEmpty ? 0x2000L : 0x1000L;
            }
            // a section is hidden when its option has no text
            thirdSectionVisibility = secondOptionEmpty ? View.GONE : View.VISIBLE;
            // The containers do not follow the option numbers one to one. Worked case: a topic
            // with only firstOptionText and sixthOptionText set makes mFirstSectionContainer
            // (first option) and mSecondSectionContainer (sixth option) VISIBLE; the other four
            // are GONE.
            fourthSectionVisibility = thirdOptionEmpty ? View.GONE : View.VISIBLE;
            secondSectionVisibility = sixthOptionEmpty ? View.GONE : View.VISIBLE;
            sixthSectionVisibility = fifthOptionEmpty ? View.GONE : View.VISIBLE;
            fifthSectionVisibility = fourthOptionEmpty ? View.GONE : View.VISIBLE;
            firstSectionVisibility = firstOptionEmpty ? View.GONE : View.VISIBLE;
        }
        // headingText and subtitleText also get listeners here, for onHeadingClick and
        // onSubtitleClick, and lose them with the buttons when option is null.
        if ((dirtyFlags & 0xaL) != 0) {

            // Listener class names do not follow their callbacks: each button gets the listener
            // calling the callback for the option whose text it shows, e.g. buttonWifiWaitForA shows the
            // sixth option and calls onSixthOptionClick through FourthActionClickListener.
            this.headingText.setOnClickListener(viewModelOptionOnClickHandlerAndroidViewViewOnClickListener1);
            this.buttonLogin.setOnClickListener(viewModelOptionOnClickHandlerAndroidViewViewOnClickListener4);
            this.buttonTryAgain.setOnClickListener(viewModelOptionOnClickHandlerAndroidViewViewOnClickListener5);
            this.buttonWifiSwitching.setOnClickListener(viewModelOptionOnClickHandlerAndroidViewViewOnClickListener6);
            this.buttonWifiWaitForA.setOnClickListener(viewModelOptionOnClickHandlerAndroidViewViewOnClickListener3);
            this.maxLimitButton.setOnClickListener(viewModelOptionOnClickHandlerAndroidViewViewOnClickListener2);
            this.helpButton.setOnClickListener(viewModelOptionOnClickHandlerAndroidViewViewOnClickListener7);
            this.subtitleText.setOnClickListener(viewModelOptionOnClickHandlerAndroidViewViewOnClickListener0);
        }
        // Texts are written even for sections being hidden, so an empty string still reaches its
        // button; visibility is set in the same block, so text and visibility always come from the
        // same topic.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.buttonLogin, topicFifthOptionText);
            TextViewBindingAdapter.setText(this.buttonTryAgain, topicFourthOptionText);
            TextViewBindingAdapter.setText(this.buttonWifiSwitching, topicFirstOptionText);
            TextViewBindingAdapter.setText(this.buttonWifiWaitForA, topicSixthOptionText);
            TextViewBindingAdapter.setText(this.maxLimitButton, topicThirdOptionText);
            TextViewBindingAdapter.setText(this.helpButton, topicSecondOptionText);
            this.mFirstSectionContainer.setVisibility(firstSectionVisibility);
            this.mSecondSectionContainer.setVisibility(secondSectionVisibility);
            this.mThirdSectionContainer.setVisibility(thirdSectionVisibility);
            this.mFourthSectionContainer.setVisibility(fourthSectionVisibility);
            this.mFifthSectionContainer.setVisibility(fifthSectionVisibility);
            this.mSixthSectionContainer.setVisibility(sixthSectionVisibility);
        }
        // The included bindings are run on every pass, whatever local bits were set; each is asked
        // to run only its own pending bindings.
        executeBindingsOn(buttonsLayout);
        executeBindingsOn(mFirstSectionGrayBar);
        executeBindingsOn(mFirstSectionSecondGrayBar);
        executeBindingsOn(mThirdSectionGrayBar);
        executeBindingsOn(mFourthSectionGrayBar);
        executeBindingsOn(mFifthSectionGrayBar);
        executeBindingsOn(mSixthSectionGrayBar);
        executeBindingsOn(mSecondSectionGrayBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any earlier pending bits are covered, because 0x8 falls in
            // both the 0xa and 0xc tests.
            mDirtyFlags = 0x8L;
        }
        // Every included binding is dereferenced here, so the layout must supply each of them;
        // they are invalidated so a full refresh reaches every included layout.
        buttonsLayout.invalidateAll();
        mFirstSectionGrayBar.invalidateAll();
        mFirstSectionSecondGrayBar.invalidateAll();
        mThirdSectionGrayBar.invalidateAll();
        mFourthSectionGrayBar.invalidateAll();
        mFifthSectionGrayBar.invalidateAll();
        mSixthSectionGrayBar.invalidateAll();
        mSecondSectionGrayBar.invalidateAll();
        // requestRebind schedules executeBindings for a later frame instead of running it at once.
        requestRebind();
    }

    /**
     * Reports true when this binding has any bit set or any included binding has work pending,
     * checking them in turn and returning at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buttonsLayout.hasPendingBindings()) {
            return true;
        }
        if (mFirstSectionGrayBar.hasPendingBindings()) {
            return true;
        }
        if (mFirstSectionSecondGrayBar.hasPendingBindings()) {
            return true;
        }
        if (mThirdSectionGrayBar.hasPendingBindings()) {
            return true;
        }
        if (mFourthSectionGrayBar.hasPendingBindings()) {
            return true;
        }
        if (mFifthSectionGrayBar.hasPendingBindings()) {
            return true;
        }
        if (mSixthSectionGrayBar.hasPendingBindings()) {
            return true;
        }
        if (mSecondSectionGrayBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 16 routes to setOption and 42 to setTopic; other ids return false so the caller knows
        // the variable is not used here. A value of the wrong type throws ClassCastException at
        // the cast.
        if (16 == variableId) {
            setOption((GetHelpFragment.HelpActionListener) variable);
        } else if (42 == variableId) {
            setTopic((GetHelpFragment.HelpContent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOption(@Nullable GetHelpFragment.HelpActionListener option) {
        // The field is stored before the bit is set, so a pass that takes the bit always reads
        // this new value.
        this.mOption = option;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers of this binding that the option variable changed, before the
        // rebind runs.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Same pattern as setOption with bit 0x4 and id 42; a new topic refreshes texts and visibility
     * but leaves the listeners untouched.
     */
    @Override
    public void setTopic(@Nullable GetHelpFragment.HelpContent topic) {
        this.mTopic = topic;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    /**
     * The same owner is handed to every included binding so lifecycle-aware data inside them is
     * observed under it as well.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonsLayout.setLifecycleOwner(lifecycleOwner);
        mFirstSectionGrayBar.setLifecycleOwner(lifecycleOwner);
        mFirstSectionSecondGrayBar.setLifecycleOwner(lifecycleOwner);
        mThirdSectionGrayBar.setLifecycleOwner(lifecycleOwner);
        mFourthSectionGrayBar.setLifecycleOwner(lifecycleOwner);
        mFifthSectionGrayBar.setLifecycleOwner(lifecycleOwner);
        mSixthSectionGrayBar.setLifecycleOwner(lifecycleOwner);
        mSecondSectionGrayBar.setLifecycleOwner(lifecycleOwner);
    }
    // Listener Stub Implementations

    public static class FirstActionClickListener implements View.OnClickListener {
        /**
         * The callback the next click goes to; each withListener call replaces it.
         */
        public GetHelpFragment.HelpActionListener mListener;

        /**
         * Returning null for a null listener means the view gets no click listener instead of one
         * holding a null callback.
         */
        public HelpScreenBinding.FirstActionClickListener withListener(GetHelpFragment.HelpActionListener listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }

        /**
         * Only attached while mListener is non-null, because withListener returns null otherwise;
         * the same holds for the other seven listeners.
         */
        @Override
        public void onClick(View view) {
            this.mListener.onSubtitleClick(view);
        }
    }

    /**
     * Wired to headingText; its clicks go to onHeadingClick.
     */
    public static class SecondActionClickListener implements View.OnClickListener {
        public GetHelpFragment.HelpActionListener mListener;

        public HelpScreenBinding.SecondActionClickListener withListener(GetHelpFragment.HelpActionListener listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.mListener.onHeadingClick(view);
        }
    }

    public static class ThirdActionClickListener implements View.OnClickListener {
        public GetHelpFragment.HelpActionListener mListener;

        public HelpScreenBinding.ThirdActionClickListener withListener(GetHelpFragment.HelpActionListener listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Attached to maxLimitButton, which shows the third option's text.
            this.mListener.onThirdOptionClick(view);
        }
    }

    public static class FourthActionClickListener implements View.OnClickListener {
        public GetHelpFragment.HelpActionListener mListener;

        public HelpScreenBinding.FourthActionClickListener withListener(GetHelpFragment.HelpActionListener listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Attached to buttonWifiWaitForA, which shows the sixth option's text, so it calls the sixth
            // callback.
            this.mListener.onSixthOptionClick(view);
        }
    }

    public static class FifthActionClickListener implements View.OnClickListener {
        public GetHelpFragment.HelpActionListener mListener;

        public HelpScreenBinding.FifthActionClickListener withListener(GetHelpFragment.HelpActionListener listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Attached to buttonLogin, which shows the fifth option's text.
            this.mListener.onFifthOptionClick(view);
        }
    }

    public static class SixthActionClickListener implements View.OnClickListener {
        public GetHelpFragment.HelpActionListener mListener;

        public HelpScreenBinding.SixthActionClickListener withListener(GetHelpFragment.HelpActionListener listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Attached to buttonTryAgain, which shows the fourth option's text, so it calls the
            // fourth callback.
            this.mListener.onFourthOptionClick(view);
        }
    }

    public static class SeventhActionClickListener implements View.OnClickListener {
        public GetHelpFragment.HelpActionListener mListener;

        public HelpScreenBinding.SeventhActionClickListener withListener(GetHelpFragment.HelpActionListener listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Attached to buttonWifiSwitching, which shows the first option's text, so it calls the first
            // callback.
            this.mListener.onFirstOptionClick(view);
        }
    }

    public static class EighthActionClickListener implements View.OnClickListener {
        public GetHelpFragment.HelpActionListener mListener;

        public HelpScreenBinding.EighthActionClickListener withListener(GetHelpFragment.HelpActionListener listener) {
            this.mListener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Attached to helpButton, which shows the second option's text, so it calls the
            // second callback.
            this.mListener.onSecondOptionClick(view);
        }
    }
}
