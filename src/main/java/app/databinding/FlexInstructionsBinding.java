/*
 * Binds the device reconnection instructions screen to a Device model and picks one of two text
 * sets depending on whether the device uses a power cord. setModel stores the model, sets dirty
 * bit 0x1 and schedules a rebind, and invalidateAll sets bit 0x4. executeBindings later takes and
 * clears the pending bits. If either bit is pending, it reads usesPowerCord once and writes five
 * texts and two visibilities. mDirtyFlags is shared between the setters and the binding pass and
 * is guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.device.Device;
import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.ButtonPlus;
import is.torratia.canary.ui.views.TextViewPlus;

public class FlexInstructionsBinding extends ReconnectDeviceBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Views reached by plain id go to slots 8 and 9, and slots 0 to 7 hold the root and the views
    // the constructor casts by index.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.animation_layout, 8);
    sViewsWithIds.put(R.id.textureView, 9);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll replaces the value with 0x4.
   */
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final TextViewPlus titleText;
  @NonNull
  public final TextViewPlus powerText;
  @NonNull
  public final TextViewPlus waitText;
  @NonNull
  public final TextViewPlus finalText;
  @NonNull
  public final TextViewPlus secondaryText;

  public FlexInstructionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root's view tree into a ten-slot array and uses sViewsWithIds to place
    // slots 8 and 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public FlexInstructionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor receives slots 8, 7, 3 and 9. confirmButton and messageText, whose tags
    // are cleared below, are inherited fields.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[8]
        , (ButtonPlus) bindings[7]
        , (TextViewPlus) bindings[3]
        , (TextureView) bindings[9]
        );
    // Each mapped view's tag is set to null so the tag from the inflated layout does not stay on
    // the view.
    this.confirmButton.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextViewPlus) bindings[1];
    this.titleText.setTag(null);
    this.powerText = (TextViewPlus) bindings[2];
    this.powerText.setTag(null);
    this.waitText = (TextViewPlus) bindings[4];
    this.waitText.setTag(null);
    this.finalText = (TextViewPlus) bindings[5];
    this.finalText.setTag(null);
    this.secondaryText = (TextViewPlus) bindings[6];
    this.secondaryText.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    // Runs last so that every view field is assigned before the first binding pass is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which drops the initial -1 and any earlier bits. 0x4 on its own
        // still matches the 0x5 mask in executeBindings, so every text is refreshed.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 9 is also the id setModel passes to notifyPropertyChanged. Any id other than 9 or 48
    // leaves variableSet false, which tells the caller that this binding has no such variable, and
    // a value of the wrong type throws ClassCastException.
    if (9 == variableId) {
      setModel((Device) variable);
    }
    else if (48 == variableId) {
      setView((View) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setModel(@Nullable Device Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners on this binding are told that property 9 changed before the rebind is queued.
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setView(@Nullable View View) {
    // Only stores the view. No dirty bit is set, no rebind is requested, and executeBindings does
    // not read mView.
    this.mView = View;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field is registered and no field change ever
    // triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Bits are taken and cleared under the lock, so a setModel that arrives after this point
      // sets a fresh bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is read once, so the whole pass works from one snapshot even if setModel runs
    // meanwhile.
    Device model = mModel;
    Boolean modelUsesPowerCord = null;
    String confirmButtonText = null;
    String titleTextValue = null;
    String powerTextValue = null;
    String waitTextValue = null;
    String finalTextValue = null;
    int secondaryTextVisibility = 0;
    int messageTextVisibility = 0;

    if ((dirtyFlags & 0x5L) != 0) {

        // A null model leaves modelUsesPowerCord null, and safeUnbox turns that into false.
        // noPowerCord is then true, so the switch-off-and-on texts are shown.
        if (model != null) {
            modelUsesPowerCord = model.usesPowerCord();
        }

        // true when the device is switched off and on instead of unplugged
        boolean noPowerCord = !ViewDataBinding.safeUnbox(modelUsesPowerCord);
        if((dirtyFlags & 0x5L) != 0) {
            if(noPowerCord) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
            }
        }
        titleTextValue = titleText.getResources().getString(noPowerCord ? R.string.turn_off_and_turn_on_device : R.string.unplug_and_plu_in_your_device);
        // Example: usesPowerCord true gives noPowerCord false. The unplug title, the step-three
        // button text and the ten-second wait text are then chosen, messageText is VISIBLE and
        // secondaryText is GONE.
        messageTextVisibility = noPowerCord ? View.GONE : View.VISIBLE;
        confirmButtonText = confirmButton.getResources().getString(noPowerCord ? R.string.after_step_four_check_device_status : R.string.after_step_three_check_device_status);
        waitTextValue = waitText.getResources().getString(noPowerCord ? R.string.to_turn_off_your_flex_hold_down_the_button : R.string.wait_at_least_ten_seconds);
        finalTextValue = finalText.getResources().getString(noPowerCord ? R.string.to_turn_on_your_flex_hold_down_the_back_button : R.string.after_another_sixty_seconds);
        powerTextValue = noPowerCord ? powerText.getResources().getString(R.string.make_sure_your_flex_is_plugged_in) : powerText.getResources().getString(R.string.unplug_the_power_cord);
        // secondaryTextVisibility starts at 0, which is View.VISIBLE, so the secondary text shows
        // only when there is no power cord.
        if (!noPowerCord) {
            secondaryTextVisibility = View.GONE;
        }
    }
    // Views are written only when bit 0x1 or 0x4 was pending; otherwise they keep their earlier
    // texts and visibilities.
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.confirmButton, confirmButtonText);
        TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        TextViewBindingAdapter.setText(this.powerText, powerTextValue);
        TextViewBindingAdapter.setText(this.waitText, waitTextValue);
        TextViewBindingAdapter.setText(this.finalText, finalTextValue);
        this.secondaryText.setVisibility(secondaryTextVisibility);
        this.messageText.setVisibility(messageTextVisibility);
    }
  }
}
