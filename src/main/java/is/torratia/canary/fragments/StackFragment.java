/*
 * Base for screens that live in a stack of fragments inside a host activity. onAttach picks the
 * host: the activity if it implements FragmentHost, otherwise a NoOpFragmentHost whose methods do
 * nothing. The push, replace and for-result helpers hide the keyboard through that host and then
 * add the fragment through the activity's support fragment manager, tagged with its simple class
 * name. The class also keeps a list of validated EditTextWithLabel fields: each edit re-checks a
 * group and reports its validity to a listener, and helpers show or clear errors across the list.
 * onResume tracks the screen and sets the header title when the subclass names them.
 */
package is.torratia.canary.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import util.AppFlags;
import app.animation.UriUtils;
import validation.ValidationTextWatcher;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.fragments.settings.HeaderController;
import is.torratia.canary.fragments.settings.SessionHelper;
import app.analytics.Analytics;
import android.text.TextUtils;
import is.torratia.canary.ui.views.EditTextWithLabel;

import java.util.ArrayList;
import java.util.List;

public abstract class StackFragment extends BaseFragment implements ScreenInfo {

    /**
     * Filled only by addValidatedField; clearAllErrors, showAllErrors and areAllFieldsValid all
     * act on this list. A field added twice is kept twice.
     */
    public final  List<EditTextWithLabel> editTexts = new ArrayList<>();

    /**
     * Set in onAttach and null before it, so the navigation helpers that call it must run after
     * the fragment is attached.
     */
    public FragmentHost host;

    /** The host's header and navigation, under each name the screens use. */
    public final HeaderController headerController = new HeaderController(this);
    /**
     * Each of these fields holds the very same object as headerController, so anything done
     * through one name is seen through every other.
     */
    public final HeaderController sessionHelper = headerController;
    public final HeaderController settingsHost = headerController;
    public final HeaderController settingsHeader = headerController;
    public final HeaderController headerListener = headerController;
    public final HeaderController settingsListener = headerController;
    public final HeaderController navigationBar = headerController;
    public final HeaderController fragmentStack = headerController;
    public final HeaderController hostActivity = headerController;
    public final HeaderController header = headerController;
    public final HeaderController toolBar = headerController;

    /**
     * Implemented by a host activity; onAttach only uses it when the attached context implements
     * it.
     */
    public interface FragmentHost {

        void onChildAttached(StackFragment stackFragment, int count);

        void onBackFromFragment();

        void setMenuResource(int menuResource);

        int getMenuResource();

        void pushFragmentForResult(Fragment fragment, int requestCode);

        /** Back button, navigation and progress back to their start. */
        void reset();

        void hideKeyboardFromHost();

        void showProgress();

        void hideProgress();

        void launchFragmentClass(Class<? extends Fragment> fragmentClass);

        void setNavigationEnabled(boolean enabled);

        void setActionBarVisible(boolean visible);

        void setHeaderTitle(int resId);

        void setSubtitle(String resId);

        void setToolbarVisible(int visible);

        void addFragmentToStack(Fragment fragment, boolean useOtherContainer);

        void showDialog(Fragment fragment);
    }

    // Used when the attached context is not a FragmentHost
    public class NoOpFragmentHost implements FragmentHost {

        @Override
        public void onChildAttached(StackFragment stackFragment, int count) {

        }

        @Override
        public void onBackFromFragment() {

        }

        /**
         * Returns 0 because the interface requires an int and this host has no menu.
         */
        @Override
        public int getMenuResource() {
            return 0;
        }

        @Override
        public void pushFragmentForResult(Fragment fragment, int requestCode) {
        }

        @Override
        public void reset() {
        }

        @Override
        public void setMenuResource(int menuResource) {
        }

        /**
         * Methods that are not part of FragmentHost can only be called when the host is held as a
         * NoOpFragmentHost. Like the rest, they do nothing.
         */
        public void setTabResource(int layoutId) {

        }

        public void setBackgroundResource(int resource) {

        }

        @Override
        public void hideKeyboardFromHost() {

        }

        @Override
        public void showProgress() {

        }

        @Override
        public void hideProgress() {

        }

        @Override
        public void launchFragmentClass(Class<? extends Fragment> fragmentClass) {

        }

        @Override
        public void setNavigationEnabled(boolean enabled) {

        }

        @Override
        public void setActionBarVisible(boolean visible) {

        }

        public void setTitleResource(int resId) {

        }

        public void setSubtitleText(String title) {

        }

        public void setIconResource(int resId) {

        }

        public void setMenuItemResource(int resId) {

        }

        @Override
        public void setHeaderTitle(int resId) {

        }

        @Override
        public void setSubtitle(String resId) {

        }

        @Override
        public void setToolbarVisible(int visible) {

        }

        @Override
        public void addFragmentToStack(Fragment fragment, boolean useOtherContainer) {

        }

        @Override
        public void showDialog(Fragment fragment) {

        }
    }

    /**
     * Each concrete screen must supply this; the screens shown leave it empty.
     */
    public abstract void onBackNavigated();

    /**
     * Switches an EditText between masked and plain text when a view is clicked. The switch holds
     * the current state.
     */
    public class PasswordToggleListener  implements View.OnClickListener {

        public SwitchCompat toggle;
        public EditText editText;
        public Typeface typeface;

        public PasswordToggleListener(SwitchCompat toggle, EditText editText) {
            this.toggle = toggle;
            this.editText = editText;
            // The field's typeface is captured up front and restored after each input type change,
            // since switching to a password type can change the field's typeface.
            this.typeface = editText.getTypeface();
        }

        public void updateInputType() {
            if (toggle.isChecked()) {
                // When checked, the text shows plainly without suggestions. When unchecked, it is
                // masked as a password.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            editText.setTypeface(typeface);
            // Puts the cursor back at the end of the text after the input type change.
            editText.setSelection(editText.getText().length());
        }

        @Override
        public void onClick(View v) {
            // The switch is flipped first, so updateInputType reads the new checked state.
            toggle.toggle();
            updateInputType();
        }
    }

    /**
     * Does nothing for a null fragment or when there is no activity. resultCode is passed on to
     * identify the result.
     */
    public void showFragmentForResult(final Fragment fragment, final int resultCode) {
        if (fragment == null) {
            return;
        }

        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        host.hideKeyboardFromHost();
        // The tag is the simple class name, so two fragments of the same class share a tag.
        final String tag = fragment.getClass().getSimpleName();

        UriUtils.addFragmentForResult(null, activity.getSupportFragmentManager(), fragment, tag, resultCode);
    }

    /**
     * Adds the fragment on top of the current one through the activity's fragment manager. Nothing
     * happens without an activity.
     */
    public void pushFragment(final Fragment fragment) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String tag = fragment.getClass().getSimpleName();

        host.hideKeyboardFromHost();

        UriUtils.addFragment(activity.getSupportFragmentManager(), fragment, tag);
    }

    /**
     * Same as pushFragment, except the fragment replaces the current one instead of being added on
     * top.
     */
    public void replaceFragment(final Fragment fragment) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String tag = fragment.getClass().getSimpleName();

        host.hideKeyboardFromHost();

        UriUtils.replaceFragment(activity.getSupportFragmentManager(), fragment, tag);
    }

    /**
     * Builds the fragment through its no-argument constructor and gives it a copy of this
     * fragment's arguments. For example, a location_id passed here reaches the new screen
     * unchanged.
     */
    public <T extends StackFragment> T newFragmentInstance(final Class<T> fragmentClass) {
        try {
            T objectA = fragmentClass.newInstance();

            Bundle bundle = new Bundle();

            // Without arguments here, the new fragment still gets an empty bundle rather than
            // none.
            if (getArguments() != null) {
                bundle.putAll(getArguments());
            }

            objectA.setArguments(bundle);

            return objectA;

        } catch(Exception e) {
            // Any failure to create the instance, such as a missing public no-argument
            // constructor, becomes an IllegalArgumentException with no cause attached.
            throw new IllegalArgumentException();
        }
    }

    /**
     * Every exception is swallowed, so with no activity or no focused view the call simply does
     * nothing.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);

        } catch (Exception e) {

        }
    }

    /**
     * The activity is looked up at click time, when the click focuses the field and forces the
     * keyboard open.
     */
    public void bindShowKeyboardOnClick(View view, final EditText editText) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.requestFocus();

                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    /**
     * Called after each edit with whether every field in the bound group is valid.
     */
    public interface ValidationListener {
        void onValidityChanged(boolean valid);
    }

    public void clearAllErrors() {
        clearErrors(editTexts);
    }

    public void clearErrors(List<EditTextWithLabel> groupList) {
        for (final EditTextWithLabel editText : groupList) {
             editText.resetFocusColors();
        }
    }

    /**
     * The shared editTexts list itself is passed as the group, so each later edit also checks
     * fields registered after this one.
     */
    public void addValidatedField(final EditTextWithLabel editText, final int validation, final ValidationListener listener) {
        editTexts.add(editText);

        bindValidation(editText, validation, editTexts, listener);
    }

    public void bindValidation(final EditTextWithLabel editText,
                                  final int validation,
                                  final List<EditTextWithLabel> groupList,
                                  final ValidationListener listener) {

        // The rule is stored on the field, and the same rule is handed to the watcher below.
        editText.setValidation(validation);
        editText.getEditText().addTextChangedListener(new ValidationTextWatcher(validation) {

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher's own handling runs first, before the group is re-checked.
                super.afterTextChanged(s);

                // The whole group is re-checked on each edit. With two fields where one is already
                // valid, making the second valid reports true, and any invalid field reports
                // false.
                boolean valid = areFieldsValid(groupList);

                if (listener != null) {
                    listener.onValidityChanged(valid);
                }
            }
        });
    }

    public void showAllErrors() {
        showErrors(editTexts);
    }

    /**
     * Only invalid fields get an error shown; valid fields are left as they are.
     */
    public void showErrors(List<EditTextWithLabel> groupList) {
        for (final EditTextWithLabel editText : groupList) {
            if (!ValidationTextWatcher.isValid(editText)) {
                editText.showError();
            }
        }
    }

    public boolean areAllFieldsValid() {
        return areFieldsValid(editTexts);
    }

    /**
     * Stops at the first invalid field. An empty list counts as valid.
     */
    public boolean areFieldsValid(List<EditTextWithLabel> groupList) {
        for (EditTextWithLabel editText : groupList) {
            if (!ValidationTextWatcher.isValid(editText)) {
                return false;
            }
        }
        return true;
    }

    /** A screen that names a title or a tracking name has them shown and tracked when it shows. */
    @Override
    public void onResume() {
        super.onResume();
        // TextUtils.isEmpty treats null and "" alike, so a screen returning either is neither
        // tracked nor titled.
        if (!TextUtils.isEmpty(getTrackingName())) {
            Analytics.trackScreen(getTrackingName());
        }
        if (!TextUtils.isEmpty(getTitle())) {
            SessionHelper.setHeaderTitleText(getTitle());
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // The host is chosen again on every attach, and the no-op fallback keeps later host calls
        // from hitting null.
        if (activity instanceof FragmentHost) {
            host = (FragmentHost) activity;
        } else {
            host = new NoOpFragmentHost();
        }
    }

    /**
     * Slides out towards the left when the flag is set
     */
    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // When the flag is set, the same slide_out_left animation is returned for entering and
        // exiting alike, since enter is not checked. Otherwise the default animation is used.
        if (AppFlags.useSlideOutAnimation) {
            return AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_left);
        } else {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
    }
}
