package is.torratia.canary.ui.adapters.items;

import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.databinding.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the mask editor of one device: its title, which controls show and which actions are
 * possible. Clicks on the title and on the action buttons go to the screen's click listener, which
 * tells the actions apart by the view's id. Every change is announced to the bound layout.
 */
public class DeviceItem implements Observable {
    private final View.OnClickListener clickListener;
    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    private String labelText;
    private boolean showControls;
    private boolean enabled;
    private boolean addMask;
    private boolean deleteMask;
    private boolean multipleMasks;

    public DeviceItem(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void onTextClick(View view) {
        clickListener.onClick(view);
    }

    public void onActionClick(View view) {
        clickListener.onClick(view);
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        notifyChanged();
    }

    public boolean isShowControls() {
        return showControls;
    }

    public void setShowControls(boolean showControls) {
        this.showControls = showControls;
        notifyChanged();
    }

    /** Whether the masks can be saved. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyChanged();
    }

    /** Whether another mask can be added. */
    public boolean isAddMask() {
        return addMask;
    }

    public void setAddMask(boolean addMask) {
        this.addMask = addMask;
        notifyChanged();
    }

    /** Whether a mask is selected that can be deleted. */
    public boolean isDeleteMask() {
        return deleteMask;
    }

    public void setDeleteMask(boolean deleteMask) {
        this.deleteMask = deleteMask;
        notifyChanged();
    }

    public boolean hasMultipleMasks() {
        return multipleMasks;
    }

    public void setMultipleMasks(boolean multipleMasks) {
        this.multipleMasks = multipleMasks;
        notifyChanged();
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    /** Property id 0 tells the layout that every property may have changed. */
    private void notifyChanged() {
        for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onPropertyChanged(this, 0);
        }
    }
}
