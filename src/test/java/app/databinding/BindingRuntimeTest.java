/*
 * Exercises data bindings for the app's layouts under Robolectric, inflating through an
 * AppCompat-themed context. StandardOptionSheetBinding.inflate returns a TutorialBinding, which
 * three tests use to check three things. They check its view fields, that setters only schedule a
 * rebind that runs when the main looper idles or executePendingBindings is called, and how an
 * included gray-bar binding is bound with its parent. The last test builds LabelBinding by hand on
 * an inflated layout and moves a TestOwner from created to started to show when a LiveData's value
 * reaches the view.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import is.torratia.canary.production_beta.R;

/**
 * The data-binding stand-in with the app's layouts: a binding inflated from its layout holds its
 * views, a changed variable or LiveData shows in the views once the main looper has run, and an
 * included layout's binding is linked to its parent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingRuntimeTest {
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat));
    }

    @Test
    public void inflatedBindingHoldsTheViewsOfItsLayout() {
        StandardOptionSheetBinding binding = StandardOptionSheetBinding.inflate(inflater);

        // The layout's binding class is the one that implements it.
        assertTrue(binding instanceof TutorialBinding);
        View root = binding.getRoot();
        // The root was inflated without a parent, so it tops its own hierarchy and each view's
        // getRootView returns it.
        assertSame(root, binding.confirmButton.getRootView());
        assertSame(binding.optionList, root.findViewById(R.id.recyclerview_options));
        for (View view : new View[] {binding.messageText, binding.cancelButton, binding.closeIcon,
                binding.helpIcon, binding.buttonBar}) {
            // Each of these views is a direct child of the root, not nested in another group.
            assertSame(root, view.getParent());
        }
        // Bind of the inflated root makes another binding of the same layout.
        assertTrue(DataBindingUtil.bind(root) instanceof TutorialBinding);
    }

    @Test
    public void changedVariableShowsAfterTheMainLooperRuns() {
        StandardOptionSheetBinding binding = StandardOptionSheetBinding.inflate(inflater);
        // Runs the rebind scheduled at inflation, so the pending state checked below comes only
        // from the two setters.
        shadowOf(Looper.getMainLooper()).idle();

        binding.setSubtitle("Choose a mode");
        binding.setTitle("Done");
        // The setters only mark the binding dirty and schedule a rebind, so the text is still
        // empty.
        assertEquals("", binding.messageText.getText().toString());
        assertTrue(binding.hasPendingBindings());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Choose a mode", binding.messageText.getText().toString());
        // The title variable is bound to the confirm button's text and the subtitle to the message
        // text.
        assertEquals("Done", binding.confirmButton.getText().toString());
        assertFalse(binding.hasPendingBindings());

        binding.setSubtitle("Now");
        binding.executePendingBindings();
        assertEquals("Now", binding.messageText.getText().toString());
    }

    @Test
    public void includedBindingIsLinkedAndRebindsWithItsParent() {
        TutorialBinding binding = (TutorialBinding) StandardOptionSheetBinding.inflate(inflater);
        shadowOf(Looper.getMainLooper()).idle();

        // mboundView4 is the binding of the included gray-bar layout, whose root must be a direct
        // child of the parent's root.
        LayoutGrayBarBinding grayBar = binding.mboundView4;
        assertNotNull(grayBar);
        assertSame(binding.getRoot(), grayBar.getRoot().getParent());

        // The parent binds the included layout's root from its own variable.
        binding.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        // checked false hides the gray bar, and checked true shows it again, each after one looper
        // run.
        assertEquals(View.GONE, grayBar.getRoot().getVisibility());
        binding.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, grayBar.getRoot().getVisibility());

        // A rebind that the included binding asks for runs through its parent.
        grayBar.invalidateAll();
        // The parent reports the included binding's request as its own, and one looper run clears
        // it in both.
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
        assertFalse(grayBar.hasPendingBindings());
    }

    @Test
    public void changedLiveDataShowsOnceTheOwnerIsStarted() {
        // The owner is only created, not started, so LiveData observers registered through it stay
        // inactive.
        TestOwner owner = new TestOwner();
        View root = inflater.inflate(R.layout.location_service_update_base, null, false);
        LabelBinding binding = new LabelBinding(root);
        MutableLiveData<String> label = new MutableLiveData<>("Off");
        // The owner is set before the LiveData, so the registration made in executeBindings
        // observes through it.
        binding.setLifecycleOwner(owner);
        binding.setLabel(label);

        shadowOf(Looper.getMainLooper()).idle();
        // Off shows although the owner has not started, because executeBindings reads
        // label.getValue() itself rather than waiting for the observer.
        assertEquals("Off", binding.text.getText().toString());

        // While the owner has not started, a new value is not delivered.
        label.setValue("On");
        shadowOf(Looper.getMainLooper()).idle();
        // The inactive observer does not receive On, so onFieldChange is not called and no rebind
        // is scheduled.
        assertEquals("Off", binding.text.getText().toString());
        // Starting the owner activates the observer. It gets On, marks the binding dirty and
        // schedules the rebind that the looper run performs.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("On", binding.text.getText().toString());

        // Once started, a change shows when the main looper has run.
        label.setValue("Away");
        assertEquals("On", binding.text.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Away", binding.text.getText().toString());

        // A LiveData that is no longer the variable is no longer watched.
        binding.setLabel(new MutableLiveData<>("Other"));
        // This rebind registers the new LiveData for field 0 in place of the old one, so setting
        // the old label afterwards changes nothing.
        shadowOf(Looper.getMainLooper()).idle();
        label.setValue("Old");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Other", binding.text.getText().toString());
    }

    private static final class TestOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        TestOwner() {
            // Moved to CREATED in the constructor, so the owner exists but has not started.
            registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /** A binding in the generated form whose one LiveData variable is the text of a view. */
    private static final class LabelBinding extends ViewDataBinding {
        /**
         * Maps the text view's id to slot 1 of the array that mapBindings fills.
         */
        private static final SparseIntArray IDS = new SparseIntArray();

        static {
            IDS.put(R.id.location_text_view, 1);
        }

        final TextView text;
        private MutableLiveData<String> label;
        /**
         * Bit 0x1 means the LiveData's value changed, and 0x2 that the variable was set or
         * everything was invalidated. It starts at 0x2 so the first rebind runs.
         */
        private long dirtyFlags = 0x2L;

        LabelBinding(View root) {
            this(root, mapBindings(null, root, 2, null, IDS));
        }

        private LabelBinding(View root, Object[] bindings) {
            // One local field, id 0, is the label LiveData watched through
            // updateLiveDataRegistration.
            super(null, root, 1);
            text = (TextView) bindings[1];
            setRootTag(root);
            // Schedules the first executeBindings, which shows the initial value and registers the
            // LiveData.
            requestRebind();
        }

        void setLabel(MutableLiveData<String> label) {
            this.label = label;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            requestRebind();
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                dirtyFlags = 0x2L;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                return dirtyFlags != 0;
            }
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object value) {
            // No variable can be set by id; the label is set only through setLabel.
            return false;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Field 0 is the label LiveData; returning true tells the base class the change needs
            // a rebind.
            if (localFieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized (this) {
                // Flags are cleared before the view is updated, so a change arriving during this
                // bind marks the binding dirty again.
                dirtyFlags = 0;
            }
            // Points field 0 at the current label, which stops the observation of a LiveData that
            // is no longer set.
            updateLiveDataRegistration(0, label);
            text.setText(label == null ? null : label.getValue());
        }
    }
}
