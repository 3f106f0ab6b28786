/*
 * Connects a layout with a header, a title text, a progress bar and a recycler view to a view
 * model. The progress bar shows while the model's loading LiveData holds true, and the title text
 * shows the message LiveData's value whenever that value is non-null. Setters and LiveData change
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock, then touches only the views whose bits were set. Bit
 * 0x1 marks loading changed, 0x2 the message changed, 0x8 a new view model and 0x10 a full
 * refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class AudibleStatusBinding extends AudibleStatusBindingBase {
	@Nullable
	public static final IncludedLayouts includedLayouts;
	@Nullable
	public static final SparseIntArray viewIndices;
	/**
	 * Starts at -1 with every bit set, so every mask test passes until invalidateAll or
	 * executeBindings replaces the value.
	 */
	public long dirtyFlags = -1;
	@NonNull
	public final ConstraintLayout rootLayout;
	static {
		includedLayouts = null;
		// Maps views found by id to their slot in the bindings array; slots 0 to 2 (root, progress
		// bar, title text) are not in this map.
		viewIndices = new SparseIntArray();
		viewIndices.put(R.id.header_container, 3);
		viewIndices.put(com.google.android.material.R.id.header_title, 4);
		viewIndices.put(R.id.header_description, 5);
		viewIndices.put(R.id.recycler_view_audible_status, 6);
	}

	public AudibleStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 7 is the size of the bindings array, slots 0 through 6, which covers the highest index
		// in viewIndices.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIndices));
	}

	public AudibleStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 2 is the count of observed local fields, one for each LiveData that executeBindings
		// registers (ids 0 and 1). Slot 1 is the progress bar and slot 2 the title text, and their
		// order must match the base constructor's parameters.
		super(bindingComponent, root, 2, (TextViewPlus) bindings[2], (LinearLayout) bindings[3], (TextViewPlus) bindings[5],

			(TextViewPlus) bindings[4], (ProgressBar) bindings[1],
			(RecyclerView) bindings[6]);
		titleText.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		loadingProgress.setTag(null);
		setRootTag(root);
		// Marks everything dirty so the first executeBindings fills every bound view.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, because each mask tested in executeBindings (0x19, 0x1a,
			// 0x1b) already includes 0x10.
			dirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Only ids 48 and 49 are accepted; any other id returns false so the caller knows the
		// variable does not belong here.
		if (48 == variableId) {
			setRootView((android.view.View) variable);
		}
		else if (49 == variableId) {
			setViewModel((app.viewmodel.DeviceSettingsViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setRootView(@Nullable android.view.View ParentView) {
		this.mRootView = ParentView;
	}

	@Override
	public void setViewModel(@Nullable app.viewmodel.DeviceSettingsViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			// Bit 0x8 lies inside both 0x19 and 0x1a, so a new view model re-reads both LiveData
			// objects and re-registers observers on them.
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(49);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId matches the id given to updateLiveDataRegistration: 0 for loading, 1 for
		// the message; returning true tells the base class a rebind is needed.
		switch (localFieldId) {
			case 0 :
				return onLoadingChanged((LiveData<Boolean>) object, fieldId);
			case 1 :
				return onTitleChanged((LiveData<String>) object, fieldId);
		}
		return false;
	}
	private boolean onLoadingChanged(LiveData<Boolean> LoadingLiveData, int fieldId) {
		// Only fieldId 0, a change of the LiveData value itself, marks loading dirty; other ids
		// return false.
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onTitleChanged(LiveData<String> TitleLiveData, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void executeBindings() {
		// Copies and clears the flags in one locked step, so a change that arrives during the bind
		// sets fresh bits for the next pass.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		app.viewmodel.DeviceViewModel viewModel = this.mViewModel;
		java.lang.String messageText = null;
		java.lang.Boolean viewModelLoadingGetValue = null;
		androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
		int loadingVisibility = 0;
		int messageVisibility = 0;
		androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
		java.lang.String viewModelTitleGetValue = null;
		boolean hasTitle = false;

		if ((dirtyFlags & 0x1bL) != 0) {
			if ((dirtyFlags & 0x19L) != 0) {
					if (viewModel != null) {
						// read viewModel.loading
						viewModelLoading = viewModel.getLoading();
					}
					// Registering under id 0 swaps the observer from any earlier loading LiveData
					// to this one; with a null view model only the old observer is dropped.
					updateLiveDataRegistration(0, viewModelLoading);


					if (viewModelLoading != null) {
						// read viewModel.loading.getValue()
						viewModelLoadingGetValue = viewModelLoading.getValue();
					}


				if((dirtyFlags & 0x19L) != 0) {
					// safeUnbox turns a null Boolean into false, so a missing or unset loading
					// value hides the progress bar.
					if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue)) {
							dirtyFlags |= 0x100L;
					}
					else {
							dirtyFlags |= 0x80L;
					}
				}


					// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
					loadingVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
			}
			if ((dirtyFlags & 0x1aL) != 0) {
					if (viewModel != null) {
						// read viewModel.title
						viewModelTitle = viewModel.getErrorMessageData();
					}
					// Id 1 ties this LiveData to onTitleChanged through onFieldChange.
					updateLiveDataRegistration(1, viewModelTitle);


					if (viewModelTitle != null) {
						// read viewModel.title.getValue()
						viewModelTitleGetValue = viewModelTitle.getValue();
					}


					// read viewModel.title.getValue() == null
					hasTitle = (viewModelTitleGetValue) == (null);
					// read !(viewModel.title.getValue() == null)
					hasTitle = !hasTitle;
				if((dirtyFlags & 0x1aL) != 0) {
					if(hasTitle) {
							dirtyFlags |= 0x40L;
					}
					else {
							dirtyFlags |= 0x20L;
					}
				}


					// read viewModel.title.getValue()
					messageText = viewModelTitleGetValue;


					// read !(viewModel.title.getValue() == null) ? View.VISIBLE : View.GONE
					messageVisibility = hasTitle ? android.view.View.VISIBLE : android.view.View.GONE;
			}
		}
		// Example: after setViewModel the flags are 0x8, so the 0x1a and 0x19 tests here both pass
		// and all three view updates run; a loading-only change (0x1) skips the title text.
		if ((dirtyFlags & 0x1aL) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, messageText);
			this.titleText.setVisibility(messageVisibility);
		}
		if ((dirtyFlags & 0x19L) != 0) {
			this.loadingProgress.setVisibility(loadingVisibility);
		}
	}
}
