/*
 * Binds the security settings screen and keeps lockSwitch in step with the view model's mfaEnabled
 * LiveData. setSecurityViewModel stores the model and marks it dirty. executeBindings then reads
 * getMfaEnabled(), observes that LiveData as local field 0, and sets the switch. Later value
 * changes come back through onFieldChange, which sets a bit so the next pass refreshes the switch.
 * Invalidation, pending checks, lifecycle owner and execution also reach the three gray-bar
 * includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.viewmodel.MfaViewModel;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.EditTextWithLabel;

public class SettingsBinding extends SettingsSecurityBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // All three gray-bar includes sit inside slot 1, the content layout, and their bindings go in
    // slots 3, 4 and 5. Slot 2 has no id entry and is found by its binding tag.
    sIncludes.setIncludes(1, 
        new String[] {"layout_gray_bar_with_full_margin", "layout_gray_bar_with_full_margin", "layout_gray_bar_with_full_margin"},
        new int[] {3, 4, 5},
        new int[] {is.torratia.canary.production_beta.R.layout.layout_gray_bar_with_full_margin, is.torratia.canary.production_beta.R.layout.layout_gray_bar_with_full_margin, is.torratia.canary.production_beta.R.layout.layout_gray_bar_with_full_margin});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reset_password_layout, 6);
    sViewsWithIds.put(R.id.add_passcode_layout, 7);
    sViewsWithIds.put(R.id.edit_passcode_layout, 8);
    sViewsWithIds.put(R.id.remove_passcode_layout, 9);
    sViewsWithIds.put(R.id.toggle_geofencing_layout, 10);
    sViewsWithIds.put(R.id.toggle_geofencing_checkbox, 11);
    sViewsWithIds.put(R.id.location_debug_layout, 12);
    sViewsWithIds.put(R.id.accept_untrusted_connections_layout, 13);
    sViewsWithIds.put(R.id.accept_untrusted_connections_checkbox, 14);
    sViewsWithIds.put(R.id.two_step_verification_layout, 15);
  }

  // views
  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @Nullable
  public final GrayBarWithFullMarginBinding grayBar1;

  @Nullable
  public final GrayBarWithFullMarginBinding grayBar2;

  @Nullable
  public final GrayBarWithFullMarginBinding grayBar3;

  /**
   * Bit 0x1 means the observed mfaEnabled value changed, 0x2 means a new securityViewModel was
   * set, and 0x4 means a full invalidation. executeBindings handles any of them (mask 0x7) the
   * same way.
   */
  public long dirtyFlags = -1L;

  public SettingsBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (SwitchCompat) bindings[14]
        , (RelativeLayout) bindings[13]
        , (EditTextWithLabel) bindings[7]
        , (EditTextWithLabel) bindings[8]
        , (EditTextWithLabel) bindings[12]
        , (EditTextWithLabel) bindings[9]
        , (EditTextWithLabel) bindings[6]
        , (SwitchCompat) bindings[11]
        , (RelativeLayout) bindings[10]
        , (SwitchCompat) bindings[2]
        , (RelativeLayout) bindings[15]
        );
    this.rootScrollView = (ScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.grayBar1 = (GrayBarWithFullMarginBinding) bindings[3];
    // Marking each include as contained routes any rebind it requests up to this binding.
    setContainedBinding(this.grayBar1);
    this.grayBar2 = (GrayBarWithFullMarginBinding) bindings[4];
    setContainedBinding(this.grayBar2);
    this.grayBar3 = (GrayBarWithFullMarginBinding) bindings[5];
    setContainedBinding(this.grayBar3);
    // lockSwitch is the one view this class writes to. Clearing its tag removes the marker that
    // mapBindings used to find it.
    this.lockSwitch.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    grayBar1.invalidateAll();
    grayBar2.invalidateAll();
    grayBar3.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (grayBar1.hasPendingBindings()) {
        return true;
    }
    if (grayBar2.hasPendingBindings()) {
        return true;
    }
    if (grayBar3.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 49 is recognised and routed to setSecurityViewModel. Any other id returns false.
    if (49 == variableId) {
      setSecurityViewModel((MfaViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setSecurityViewModel(@Nullable MfaViewModel securityViewModel) {
    this.securityViewModel = securityViewModel;
    synchronized(this) {
      // Setting bit 0x2 defers all view work to executeBindings. notifyPropertyChanged announces
      // id 49, and requestRebind schedules the pass.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The cast holds because executeBindings registers only the mfaEnabled LiveData at index
        // 0.
        return onDataChanged((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onDataChanged(LiveData<Boolean> Data, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Includes need the owner as well, because LiveData in a binding is observed only while a
    // lifecycle owner is set.
    super.setLifecycleOwner(lifecycleOwner);
    grayBar1.setLifecycleOwner(lifecycleOwner);
    grayBar2.setLifecycleOwner(lifecycleOwner);
    grayBar3.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    MfaViewModel securityViewModel = this.securityViewModel;
    LiveData<Boolean> securityViewModelMfaEnabled = null;
    Boolean securityViewModelMfaEnabledValue = null;
    boolean securityViewModelMfaEnabledGet = false;

    synchronized(this) {
      // The flags are copied and cleared under the lock. Changes arriving after this point set new
      // bits and trigger another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x7L) != 0) {

        if (securityViewModel != null) {
          // read securityViewModel.mfaEnabled
          securityViewModelMfaEnabled = securityViewModel.getMfaEnabled();
        }
        // This runs even when the LiveData is null. For example, after model A is replaced by B,
        // A's flag no longer reaches onFieldChange.
        updateLiveDataRegistration(0, securityViewModelMfaEnabled);

        if (securityViewModelMfaEnabled != null) {
          // read securityViewModel.mfaEnabled.getValue()
          securityViewModelMfaEnabledValue = securityViewModelMfaEnabled.getValue();
        }
        // read ViewDataBinding.safeUnbox(securityViewModel.mfaEnabled.getValue())
        securityViewModelMfaEnabledGet = ViewDataBinding.safeUnbox(securityViewModelMfaEnabledValue);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.lockSwitch, securityViewModelMfaEnabledGet);
    }
    // Each gray bar flushes its own pending bindings in the same pass, after the parent.
    ViewDataBinding.executeBindingsOn(grayBar1);
    ViewDataBinding.executeBindingsOn(grayBar2);
    ViewDataBinding.executeBindingsOn(grayBar3);
  }
}
