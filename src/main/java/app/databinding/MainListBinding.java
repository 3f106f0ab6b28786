/*
 * Shows or hides parts of a list screen based on an integer scan state. When the state is 1 or 4,
 * the header and content layouts are VISIBLE and the status and title texts are GONE; any other
 * value does the reverse. setScanState stores the value, sets a dirty bit and requests a rebind,
 * and executeBindings takes and clears the bits under the lock before applying all four
 * visibilities together. Nothing is observed, so only setScanState or invalidateAll lead to a new
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;

public class MainListBinding extends MainListBindingBase {
	@Nullable
	public static final IncludedLayouts includedLayouts;
	@Nullable
	public static final SparseIntArray viewIndices;
	/**
	 * Starts at -1 with every bit set, so every mask test passes until flags are first replaced.
	 */
	public long dirtyFlags = -1;
	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
	public final LinearLayout headerLayout;
	static {
		includedLayouts = null;
		// Slots 0 to 4 of the 13-slot bindings array are not in this map; the ids listed are found
		// during mapBindings and placed at the given slots.
		viewIndices = new SparseIntArray();
		viewIndices.put(R.id.header_layout, 5);
		viewIndices.put(R.id.pair_title_two, 6);
		viewIndices.put(R.id.pair_dsc_two, 7);
		viewIndices.put(R.id.main_list_view, 8);
		viewIndices.put(R.id.empty_view, 9);
		viewIndices.put(R.id.empty_linear_layout, 10);
		viewIndices.put(R.id.pair_title, 11);
		viewIndices.put(R.id.pair_dsc, 12);
	}

	public MainListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewIndices));
	}

	public MainListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero local fields means nothing is observed, which matches onFieldChange always
		// returning false.
		super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[10],

			(RelativeLayout) bindings[9], (LinearLayout) bindings[5],
			(ListView) bindings[8], (TextViewPlus) bindings[12], (TextViewPlus) bindings[7],
			(TextViewPlus) bindings[11], (TextViewPlus) bindings[6], (ProgressBar) bindings[4],
			(ProgressBar) bindings[3], (TextureView) bindings[2]);
		this.headerLayout = (LinearLayout) bindings[5];
		headerLayout.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		contentLayout.setTag(null);
		statusText.setTag(null);
		titleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 is the full-refresh bit; each 0x3 test in executeBindings covers both it and the
			// scan-state bit 0x1.
			dirtyFlags = 0x2L;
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
		// Only id 10 is accepted; the cast to int throws on a null or non-Integer value for that
		// id.
		if (10 == variableId) {
			setScanState((int) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setScanState(int ViewState) {
		this.mScanState = ViewState;
		synchronized (this) {
			// Bit 0x1 falls inside every 0x3 test, so any new state recomputes and reapplies all
			// four visibilities.
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(10);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final int viewState = this.mScanState;
		boolean viewStateOne = false;
		boolean viewStateFour = false;
		boolean viewStateShown = false;
		int shownVisibility = 0;
		int hiddenVisibility = 0;


		// Bit 0x10 is set on the local copy only when the state is not 1, and it gates the second
		// comparison below.
		if ((dirtyFlags & 0x3L) != 0) {
			// read ViewState == 1
			viewStateOne = (viewState) == (1);
		if((dirtyFlags & 0x3L) != 0) {
			if(viewStateOne) {
					dirtyFlags |= 0x20L;
			}
			else {
					dirtyFlags |= 0x10L;
			}
		}
		}
		// With state 1 this comparison is skipped, and viewStateFour stays false without changing
		// the result of the || below.
		if ((dirtyFlags & 0x10L) != 0) {
			// read ViewState == 4
			viewStateFour = (viewState) == (4);
		}
		if ((dirtyFlags & 0x3L) != 0) {
				// Example: state 4 makes viewStateOne false and viewStateFour true, so shown is
				// true and header and content are VISIBLE while status and title are GONE; state 2
				// gives the reverse.
				viewStateShown = viewStateOne || viewStateFour;
				if(viewStateShown) {
						dirtyFlags |= 0x8L;
						dirtyFlags |= 0x80L;
				}
				else {
						dirtyFlags |= 0x4L;
						dirtyFlags |= 0x40L;
				}
				// read ViewState == 1 || ViewState == 4 ? View.VISIBLE : View.GONE
				shownVisibility = viewStateShown ? android.view.View.VISIBLE : android.view.View.GONE;


				// read ViewState == 1 || ViewState == 4 ? View.GONE : View.VISIBLE
				hiddenVisibility = viewStateShown ? android.view.View.GONE : android.view.View.VISIBLE;
		}
		// Header and content always share one visibility, and status and title always share the
		// opposite one.
		if ((dirtyFlags & 0x3L) != 0) {
			this.headerLayout.setVisibility(shownVisibility);
			this.contentLayout.setVisibility(shownVisibility);
			this.statusText.setVisibility(hiddenVisibility);
			this.titleText.setVisibility(hiddenVisibility);
		}
	}
}
