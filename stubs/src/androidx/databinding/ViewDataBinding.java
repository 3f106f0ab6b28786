// Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime is not served): the
// base of every generated binding. It finds the bound views of an inflated layout (mapBindings:
// the root tagged "layout/<name>_0", views tagged "binding_N", views whose id is in the binding's
// id table, and the roots of included binding layouts), watches the LiveData and Observable
// values that executeBindings registers, and rebinds on the main looper when one of them or a
// variable changes; executePendingBindings rebinds at once.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout";
    /** The view-tag key of a root's binding: the app's pinned id for the library's R.id.dataBinding. */
    private static final int BINDING_TAG_KEY = app.ids.ViewIds.dataBinding;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final DataBindingComponent mBindingComponent;
    /** One watcher for each observed local field (LiveData or Observable), by local field id. */
    private final FieldWatcher[] mLocalFieldObservers;
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mOnStartListener;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent instanceof DataBindingComponent ? (DataBindingComponent) bindingComponent : null;
        mRoot = root;
        mLocalFieldObservers = new FieldWatcher[localFieldCount];
    }

    // ---- to be supplied by each binding ----

    /** Marks every expression dirty and requests a rebind. */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    // ---- views ----

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    @Nullable
    public DataBindingComponent getBindingComponent() {
        return mBindingComponent;
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    static ViewDataBinding getBinding(View view) {
        Object binding = view == null ? null : view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /** An included binding: its rebind requests go through this binding from now on. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    // ---- lifecycle ----

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * The owner whose lifecycle the LiveData values are observed in. Rebinds wait until it is
     * started. Null stops LiveData observation.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null && mOnStartListener != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new OnStartListener(this);
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (FieldWatcher watcher : mLocalFieldObservers) {
            if (watcher != null) {
                watcher.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    // ---- rebinding ----

    /** Schedules executePendingBindings on the main looper (once until it has run). */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // the owner's ON_START runs the pending bindings
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        MAIN.post(mRebindRunnable);
    }

    /** Brings the views up to date now (through the containing binding, if any). */
    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Runs an included binding's pending bindings as part of its parent's pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.executeBindingsInternal();
        }
    }

    /** Stops watching every observed field. */
    public void unbind() {
        for (FieldWatcher watcher : mLocalFieldObservers) {
            if (watcher != null) {
                watcher.unregister();
            }
        }
    }

    private void fieldChanged(int localFieldId, Object sender, int fieldId) {
        if (onFieldChange(localFieldId, sender, fieldId)) {
            requestRebind();
        }
    }

    // ---- observed fields ----

    /** Watches this LiveData as local field localFieldId; true if that changed the watched value. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return updateField(localFieldId, observable);
    }

    /** Watches this Observable (a model or an included binding) as local field localFieldId. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateField(localFieldId, observable);
    }

    private boolean updateField(int localFieldId, Object target) {
        FieldWatcher watcher = mLocalFieldObservers[localFieldId];
        if (target == null) {
            if (watcher == null || watcher.target == null) {
                return false;
            }
            watcher.unregister();
            return true;
        }
        if (watcher != null && watcher.target == target) {
            return false;
        }
        if (watcher != null) {
            watcher.unregister();
        }
        watcher = new FieldWatcher(localFieldId);
        mLocalFieldObservers[localFieldId] = watcher;
        watcher.register(target, mLifecycleOwner);
        return true;
    }

    /** Runs the pending bindings when the owner starts; holds the binding weakly. */
    private static final class OnStartListener implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> binding;

        OnStartListener(ViewDataBinding binding) {
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            ViewDataBinding target = binding.get();
            if (target == null) {
                source.getLifecycle().removeObserver(this);
            } else if (event == Lifecycle.Event.ON_START) {
                target.executePendingBindings();
            }
        }
    }

    /** Forwards the changes of one observed LiveData or Observable to onFieldChange. */
    private final class FieldWatcher extends Observable.OnPropertyChangedCallback implements Observer<Object> {
        private final int localFieldId;
        Object target;
        private LifecycleOwner observingIn;
        private boolean registering;

        FieldWatcher(int localFieldId) {
            this.localFieldId = localFieldId;
        }

        void register(Object target, LifecycleOwner owner) {
            this.target = target;
            if (target instanceof Observable) {
                ((Observable) target).addOnPropertyChangedCallback(this);
            } else {
                setLifecycleOwner(owner);
            }
        }

        @SuppressWarnings("unchecked")
        void setLifecycleOwner(LifecycleOwner owner) {
            if (!(target instanceof LiveData) || owner == observingIn) {
                return;
            }
            LiveData<Object> liveData = (LiveData<Object>) target;
            if (observingIn != null) {
                liveData.removeObserver(this);
            }
            observingIn = owner;
            if (owner != null) {
                // The current value is delivered while registering; the binding reads it anyway.
                registering = true;
                try {
                    liveData.observe(owner, this);
                } finally {
                    registering = false;
                }
            }
        }

        @SuppressWarnings("unchecked")
        void unregister() {
            if (target instanceof Observable) {
                ((Observable) target).removeOnPropertyChangedCallback(this);
            } else if (target instanceof LiveData && observingIn != null) {
                ((LiveData<Object>) target).removeObserver(this);
            }
            observingIn = null;
            target = null;
        }

        @Override
        public void onChanged(Object value) {
            if (!registering && target != null) {
                fieldChanged(localFieldId, target, 0);
            }
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (sender == target) {
                fieldChanged(localFieldId, sender, propertyId);
            }
        }
    }

    // ---- inflating and mapping ----

    /** Inflates the layout and makes the binding class that the mapper names for it. */
    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, component(bindingComponent));
    }

    /** A new binding of the layout with this id over an inflated root. */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(component(bindingComponent), view, layoutId);
    }

    private static DataBindingComponent component(Object bindingComponent) {
        return bindingComponent instanceof DataBindingComponent ? (DataBindingComponent) bindingComponent : null;
    }

    /**
     * The bound views of a layout, by slot: the root's tag "layout/<name>_N" gives slot N, a tag
     * "binding_N" gives slot N, a view whose id is in viewsWithIds gets the slot stored there, and
     * the root of an included binding layout (tag "layout/<name>_0" below the root) becomes the
     * included binding in the next unused slot that includes names for that layout. Included
     * layouts are not searched further: their own binding maps them.
     */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            @Nullable IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(component(bindingComponent), root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(Object bindingComponent, View[] roots, int numBindings,
            @Nullable IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(component(bindingComponent), root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        if (!isRoot && tag != null && tag.startsWith(LAYOUT_TAG_PREFIX) && includes != null) {
            int slot = includeSlot(includes, bindings, layoutName(tag));
            if (slot >= 0) {
                bindings[slot] = DataBindingUtil.bind(component, view, includes.layoutIdAt(slot));
                return;
            }
        }
        int index = -1;
        if (tag != null && isRoot && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            index = parseTagInt(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = parseTagInt(tag, BINDING_TAG_PREFIX.length());
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(component, group.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static String layoutName(String tag) {
        int slash = tag.indexOf('/');
        int end = tag.lastIndexOf('_');
        return slash >= 0 && end > slash ? tag.substring(slash + 1, end) : "";
    }

    private static int includeSlot(IncludedLayouts includes, Object[] bindings, String layout) {
        int best = -1;
        for (int i = 0; i < includes.layouts.length; i++) {
            String[] names = includes.layouts[i];
            if (names == null) {
                continue;
            }
            for (int j = 0; j < names.length; j++) {
                int slot = includes.indexes[i][j];
                if (layout.equals(names[j]) && slot < bindings.length && bindings[slot] == null
                        && (best < 0 || slot < best)) {
                    best = slot;
                }
            }
        }
        return best;
    }

    private static int parseTagInt(String tag, int start) {
        int value = 0;
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** The included layouts of a binding: for a parent slot, the layout names, slots and ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        int layoutIdAt(int slot) {
            for (int i = 0; i < indexes.length; i++) {
                if (indexes[i] == null) {
                    continue;
                }
                for (int j = 0; j < indexes[i].length; j++) {
                    if (indexes[i][j] == slot) {
                        return layoutIds[i][j];
                    }
                }
            }
            return 0;
        }
    }

    // ---- helpers the generated expressions call ----

    public static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    public static long safeUnbox(Long value) {
        return value == null ? 0L : value;
    }

    public static float safeUnbox(Float value) {
        return value == null ? 0f : value;
    }

    public static double safeUnbox(Double value) {
        return value == null ? 0d : value;
    }

    public static char safeUnbox(Character value) {
        return value == null ? '\u0000' : value;
    }

    public static byte safeUnbox(Byte value) {
        return value == null ? 0 : value;
    }

    public static short safeUnbox(Short value) {
        return value == null ? 0 : value;
    }
}
