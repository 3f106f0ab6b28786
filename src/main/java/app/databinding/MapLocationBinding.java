/*
 * Binds a map position screen whose single variable, enabled, chooses the subtitle's top margin.
 * setEnabled stores the flag, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit
 * 0x2. executeBindings takes and clears the bits. If either bit is pending, it looks up one of two
 * dimensions and passes it to ViewUtils.setTopMargin. The other views are only mapped and handed
 * to the base.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ViewUtils;
import com.google.android.gms.maps.MapView;

import is.torratia.canary.production_beta.R;

public class MapLocationBinding extends GeofencePositionBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 2 to 7 come from these ids, while slot 0 is the root and slot 1 is the subtitle text.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_layout, 2);
    sViewsWithIds.put(R.id.set_postion_dsc_text_view, 3);
    sViewsWithIds.put(R.id.map_view, 4);
    sViewsWithIds.put(R.id.map_locate_btn, 5);
    sViewsWithIds.put(R.id.map_style_btn, 6);
    sViewsWithIds.put(R.id.save_btn, 7);
  }

  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final RelativeLayout rootLayout;

  public MapLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots, with the root at 0 and the subtitle text at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public MapLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (MapView) bindings[4]
        , (AppCompatButton) bindings[7]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (LinearLayout) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 on its own still matches the 0x3 mask, so the margin is recomputed on the next pass.
        mDirtyFlags = 0x2L;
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
    if (26 == variableId) {
      // The Boolean is unboxed into setEnabled(boolean), so passing null for id 26 throws
      // NullPointerException.
      setEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setEnabled(boolean Enabled) {
    this.mEnabled = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 26 matches the id that setVariable accepts for this variable.
    notifyPropertyChanged(26);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot and clears under the lock, so a setEnabled after this point schedules
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean enabled = mEnabled;
    float dimensionEnabledSubtitleTextResourcesGetDimensionRBooleanDimenLargeMargin72StandardMargin = 0f;

    // Example: enabled true reads R.dimen.large_margin_72 and false reads R.dimen.standard_margin.
    // getDimension returns the value already scaled to pixels as a float.
    if ((dirtyFlags & 0x3L) != 0) {

        if((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= enabled ? 0x8L : 0x4L;
        }
        // read enabled ? @dimen/large_margin_72 : @dimen/standard_margin
        dimensionEnabledSubtitleTextResourcesGetDimensionRBooleanDimenLargeMargin72StandardMargin = enabled ? subtitleText.getResources().getDimension(R.dimen.large_margin_72) : subtitleText.getResources().getDimension(R.dimen.standard_margin);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Runs only when bit 0x1 or 0x2 was pending, so a pass with no change to enabled leaves
        // the margin as it was.
        ViewUtils.setTopMargin(this.subtitleText, dimensionEnabledSubtitleTextResourcesGetDimensionRBooleanDimenLargeMargin72StandardMargin);
    }
  }
}
