/*
 * Drives a masking screen from a DeviceItem model. setModel registers the model so that its
 * property changes arrive through onFieldChange, which onChangeModel turns into bits of
 * mDirtyFlags. executeBindings then takes and clears those bits and refreshes only the views whose
 * bit group is set: the label, control visibility, the add, delete and save icons and text colors,
 * and the save caption. Four click listeners are created in the constructor, attached only on a
 * full refresh (bit 0x100), and routed back through onViewClick to the model's onTextClick or
 * onActionClick.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import is.torratia.canary.production_beta.R;

public class MaskEditorBinding extends ActivityMaskingBinding implements is.torratia.canary.generated.callback.OnViewClick.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 14 to 20; slots 0 to 13 are views found by their layout tags, which
        // the constructor clears.
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.background_image, 14);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.no_preview_image, 15);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.image_preview_text, 16);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.mask_draw_view, 17);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.tutorial_layout, 18);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.tutorial_text, 19);
        sViewsWithIds.put(is.torratia.canary.production_beta.R.id.next_btn, 20);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final android.widget.ImageView mboundView12;
    @NonNull
    public final is.torratia.canary.ui.views.TextViewPlus mboundView13;
    @NonNull
    public final android.widget.ImageView mboundView6;
    @NonNull
    public final android.widget.ImageView mboundView9;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public MaskEditorBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: 0 to 13 for tagged views and 14 to 20 for sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    // fieldId is a property id of the model; each one marks the bindings that depend on it
    private boolean onChangeModel(is.torratia.canary.ui.adapters.items.DeviceItem model, int fieldId) {
        // Each known property id sets exactly one bit and returns true so a rebind is scheduled;
        // e.g. id 40 sets 0x4, which the 0x105 mask in executeBindings reads to refresh control
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == 40) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == 46) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        // Id 1 sets 0x10, which the 0x111 mask uses to redraw the add icon and the titleText
        // color.
        if (fieldId == 1) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 8) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 38) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        if (fieldId == 32) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        // Other property ids mark nothing and report that no view depends on them.
        return false;
    }

    @Override
    public final void onViewClick(int callbackId, android.view.View callbackArg_0) {
        // Case 1 comes from the text view; cases 2, 3 and 4 come from container, topLayout and
        // middleLayout, and all three end in onActionClick.
        switch(callbackId) {
            case 1: {
                // localize variables for thread safety
                is.torratia.canary.ui.adapters.items.DeviceItem model = this.mModel;
                boolean modelJavaLangObjectNull;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // A click that arrives with no model set is dropped.
                if (modelJavaLangObjectNull) {


                    model.onTextClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                is.torratia.canary.ui.adapters.items.DeviceItem model = this.mModel;
                boolean modelJavaLangObjectNull;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onActionClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                is.torratia.canary.ui.adapters.items.DeviceItem model = this.mModel;
                boolean modelJavaLangObjectNull;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onActionClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                is.torratia.canary.ui.adapters.items.DeviceItem model = this.mModel;
                boolean modelJavaLangObjectNull;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onActionClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // The flags are read and zeroed under the lock, so a change that lands while views are
        // being written sets fresh bits and stays pending for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every branch below sees the same instance even if setModel
        // runs meanwhile.
        is.torratia.canary.ui.adapters.items.DeviceItem model = this.mModel;
        boolean modelIsDeleteMask = false;
        java.lang.String modelLabelText;
        int saveTextColor;
        Drawable saveIconDrawable;
        Drawable addIconDrawable;
        int addTextColor;
        java.lang.String saveTextString;
        int deleteTextColor;
        Drawable deleteIconDrawable;
        boolean modelIsShowControls;
        // 0x1fd is the union of all the masks below. If none of its bits is set, the else branch
        // gives defaults and no view is touched, because every setter mask lies inside 0x1fd.
        if ((dirtyFlags & 0x1fdL) != 0) {
            // Each value is read only when its own group is dirty: 0x109 holds the label (property
            // bit 0x8) and 0x105 holds control visibility (0x4). A null model gives null text and
            // false.
            modelLabelText = (dirtyFlags & 0x109L) != 0 && model != null ? model.getLabelText() : null;
            modelIsShowControls = (dirtyFlags & 0x105L) != 0 && model != null ? model.isShowControls() : false;
            if ((dirtyFlags & 0x141L) != 0) {
                boolean modelIsEnabled = false;
                if (model != null) {
                    // read model.enabled
                    modelIsEnabled = model.isEnabled();
                }
                // These bits are set only on the local copy and are never written back to
                // mDirtyFlags.
                if (modelIsEnabled) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                // Enabled gives white text and save_icon; disabled, or no model, gives
                // white_thirty and save_icon_disabled.
                saveTextColor = modelIsEnabled ?
                        getColorFromResource(mboundView13, R.color.white) :
                        getColorFromResource(mboundView13, R.color.white_thirty);
                saveIconDrawable = AppCompatResources.getDrawable(mboundView12.getContext(),
                        modelIsEnabled ? R.drawable.save_icon : R.drawable.save_icon_disabled);
            }
            else {
                saveIconDrawable = null;
                saveTextColor = 0;
            }
            if ((dirtyFlags & 0x111L) != 0) {
                boolean modelIsAddMask = false;
                if (model != null) {
                    // read model.addMask
                    modelIsAddMask = model.isAddMask();
                }
                if (modelIsAddMask) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                // Worked case: a change with id 1 sets 0x10, so 0x10 & 0x111 is nonzero, and only
                // this branch and the matching setter block run.
                addIconDrawable = modelIsAddMask ?
                        AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.add_icon) :
                        AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.add_icon_disabled);
                addTextColor = modelIsAddMask ?
                        getColorFromResource(this.titleText, R.color.white) :
                        getColorFromResource(this.titleText, R.color.white_thirty);
            }
            else {
                addIconDrawable = null;
                addTextColor = 0;
            }
            if ((dirtyFlags & 0x181L) != 0) {
                boolean modelHasMultipleMasks = false;
                if (model != null) {
                    modelHasMultipleMasks = model.hasMultipleMasks();
                }
                // The caption switches between R.string.masking_save_masks and
                // R.string.masking_save_mask according to hasMultipleMasks.
                dirtyFlags |= modelHasMultipleMasks ? 0x400000L : 0x200000L;
                saveTextString = modelHasMultipleMasks ?
                        mboundView13.getResources().getString(R.string.masking_save_masks) :
                        mboundView13.getResources().getString(R.string.masking_save_mask);
            }
            else {
                saveTextString = null;
            }
            // Property id 8 sets 0x20, which selects this branch; the delete state sets the
            // hintText color and the mboundView9 icon.
            if ((dirtyFlags & 0x121L) != 0) {
                if (model != null) {
                    // read model.deleteMask
                    modelIsDeleteMask = model.isDeleteMask();
                }
                if (modelIsDeleteMask) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                }
                deleteTextColor = modelIsDeleteMask ?
                        getColorFromResource(this.hintText, R.color.white) :
                        getColorFromResource(this.hintText, R.color.white_thirty);
                deleteIconDrawable = AppCompatResources.getDrawable(mboundView9.getContext(),
                        modelIsDeleteMask ? R.drawable.delete_icon : R.drawable.delete_icon_disabled);
            }
            else {
                deleteIconDrawable = null;
                deleteTextColor = 0;
            }
        }
        else {
            // These defaults never reach a view, since each setter below needs a bit inside 0x1fd.
            deleteIconDrawable = null;
            modelLabelText = null;
            saveTextString = null;
            addIconDrawable = null;
            saveIconDrawable = null;
            modelIsShowControls = false;
            addTextColor = 0;
            deleteTextColor = 0;
            saveTextColor = 0;
        }
        // Views are written only after every value is computed, each under the same mask that
        // computed it, so a value left at its default is never applied.
        if ((dirtyFlags & 0x111L) != 0) {
            this.titleText.setTextColor(addTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, addIconDrawable);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            is.torratia.canary.ui.adapters.items.DeviceItem.setVisible(this.footerLayout, modelIsShowControls);
            is.torratia.canary.ui.adapters.items.DeviceItem.setVisible(this.overlayLayout, modelIsShowControls);
        }
        // 0x100 is set only by invalidateAll, so the listeners are attached after construction and
        // on each full invalidation, not on every model change.
        if ((dirtyFlags & 0x100L) != 0) {
            this.container.setOnClickListener(mCallback3);
            this.topLayout.setOnClickListener(mCallback1);
            this.middleLayout.setOnClickListener(mCallback4);
            this.text.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.hintText.setTextColor(deleteTextColor);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView9, deleteIconDrawable);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.maskLabel, modelLabelText);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView12, saveIconDrawable);
            this.mboundView13.setTextColor(saveTextColor);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Caption and color use different masks (0x181 and 0x141), so a change in mask count
            // updates the text without re-reading isEnabled.
            TextViewBindingAdapter.setText(this.mboundView13, saveTextString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone is enough, because every mask in executeBindings includes it, so all
                // views and listeners are refreshed.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable is.torratia.canary.ui.adapters.items.DeviceItem Model) {
        // Registers the model at local field 0, so that its property changes come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is in every model mask, so a new model refreshes all model-driven views but does
            // not reattach the listeners.
            mDirtyFlags |= 0x1L;
        }
        // 4 is the same id that setVariable accepts for the model.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setIndex(int Index) {
        // The value is only stored: no dirty bit is set and no rebind is requested, so changing
        // the index alone updates no view.
        this.mIndex = Index;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setModel; no other local field id is handled.
        switch (localFieldId) {
            case 0 :
                return onChangeModel(((is.torratia.canary.ui.adapters.items.DeviceItem) object), fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the index and 4 the model; for 33 the variable must be a non-null Integer, since
        // it is unboxed.
        if (33 == variableId) {
            setIndex((java.lang.Integer) variable);
        }
        else if (4 == variableId) {
            setModel((is.torratia.canary.ui.adapters.items.DeviceItem) variable);
        }
        else {
            // Unknown ids return false, telling the caller that this binding did not take the
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public MaskEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields, matching the single model registration at
        // field 0.
        super(bindingComponent, root, 1
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[7]
            , (is.torratia.canary.ui.views.ThumbnailImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[16]
            , (android.widget.RelativeLayout) bindings[0]
            , (is.torratia.canary.ui.views.masking.MaskDrawingView) bindings[17]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (is.torratia.canary.ui.views.ButtonPlus) bindings[20]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[19]
            );
        // These views were located by layout tag; clearing the tags leaves them plain views once
        // bound.
        this.titleText.setTag(null);
        this.footerLayout.setTag(null);
        this.container.setTag(null);
        this.topLayout.setTag(null);
        this.middleLayout.setTag(null);
        this.hintText.setTag(null);
        this.text.setTag(null);
        this.bottomLayout.setTag(null);
        this.maskLabel.setTag(null);
        this.overlayLayout.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (is.torratia.canary.ui.views.TextViewPlus) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new is.torratia.canary.generated.callback.OnViewClick(this, 2);
        mCallback2 = new is.torratia.canary.generated.callback.OnViewClick(this, 1);
        mCallback4 = new is.torratia.canary.generated.callback.OnViewClick(this, 4);
        mCallback1 = new is.torratia.canary.generated.callback.OnViewClick(this, 3);
        // Called last, so the pass it schedules finds the listeners already created when bit 0x100
        // attaches them.
        invalidateAll();
    }
}
