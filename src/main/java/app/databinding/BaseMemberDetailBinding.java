/*
 * Holds typed fields for the root LinearLayout and six views of fragment_settings_location_member:
 * a title, an avatar image, an initials text, two edit fields and a button. The public
 * constructor, reached by the mapper's reflection, maps ids to a seven-slot array. The private
 * constructor then casts each slot into its field. The binding writes no view content itself, and
 * the dirty flag tracks only rebind scheduling.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;

/**
 * Binds fragment_settings_location_member: the views that ViewBackupMemberFragment.kt sets and
 * listens to, found by id. The layout has no expressions, so a rebind only clears the dirty flag.
 */
public class BaseMemberDetailBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow this put order, from 1 for title_text through 6 for remove_button. The
        // private constructor reads the same numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.avatar_image, 2);
        sViewsWithIds.put(R.id.initials_text, 3);
        sViewsWithIds.put(R.id.name_input, 4);
        sViewsWithIds.put(R.id.email_input, 5);
        sViewsWithIds.put(R.id.remove_button, 6);
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView initialsText;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final Button removeButton;

    private long mDirtyFlags = -1L;

    public BaseMemberDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private BaseMemberDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.avatarImage = (ImageView) bindings[2];
        this.initialsText = (TextView) bindings[3];
        // name_input and email_input must be EditText views in the layout, or these casts throw
        // during construction.
        this.nameInput = (EditText) bindings[4];
        this.emailInput = (EditText) bindings[5];
        this.removeButton = (Button) bindings[6];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // the first pass.
        invalidateAll();
    }

    @NonNull
    public static BaseMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseMemberDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.<BaseMemberDetailBinding>inflateInternal(inflater, R.layout.fragment_settings_location_member, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseMemberDetailBinding bind(@NonNull View view) {
        return (BaseMemberDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_settings_location_member);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial -1 with 1; any nonzero value means a rebind is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super registers no observable fields, so this method never has a change
        // to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
