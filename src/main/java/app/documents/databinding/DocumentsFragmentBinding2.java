/*
 * Binds the documents list screen to DocumentsListViewModel through three groups, each watched in
 * its own observable slot. The selected folder id drives the back button, breadcrumb and list
 * bottom padding. The view state drives the progress view and its label. The refreshing flow
 * drives the visibility of the list and the empty text. Bit 16, set by the constructor and
 * invalidateAll, lies in all three group masks, while bits 1, 2 and 4 from onFieldChange redo only
 * their own group.
 */
package app.documents.databinding;

import kotlinx.coroutines.flow.StateFlow;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.app.BR;
import com.branelor.core.ui.ViewState;
import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbView;
import com.branelor.materials.documents.ui.DocumentsListViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import events.MessageSentEvent;

public final class DocumentsFragmentBinding2 extends DocumentsFragmentBinding {

	public static final SparseIntArray sViewIds;
	public long dirtyFlags;

	static {
		(sViewIds = new SparseIntArray()).put(2131361938, 6);
		DocumentsFragmentBinding2.sViewIds.put(2131363077, 7);
		DocumentsFragmentBinding2.sViewIds.put(2131362992, 8);
		DocumentsFragmentBinding2.sViewIds.put(2131362151, 9);
	}

	public DocumentsFragmentBinding2(final View aView) {
		this(aView, mapBindings(null, aView, 10, null, DocumentsFragmentBinding2.sViewIds));
	}

	private DocumentsFragmentBinding2(final View aView, final Object[] array) {
		// Slots: 4 back button, 5 progress, 2 list, 8 refresh layout, 3 breadcrumb, 7 toolbar and
		// 1 empty text. Slot 6 is the app bar, slot 9 a content layout and slot 0 the root.
		super(aView, (MaterialButton) array[4], (WaitProgress) array[5], (RecyclerView) array[2], (SwipeRefreshLayout) array[8], (BreadCrumbView) array[3], (MaterialToolbar) array[7], (MaterialTextView) array[1]);
		this.dirtyFlags = -1L;
		final AppBarLayout appBarLayout = (AppBarLayout) array[6];
		final ConstraintLayout contentLayout = (ConstraintLayout) array[9];
		this.backButton.setTag(null);
		((CoordinatorLayout) array[0]).setTag(null);
		this.progress.setTag(null);
		this.recyclerView.setTag(null);
		this.breadCrumb.setTag(null);
		this.emptyText.setTag(null);
		// Looked up by id rather than through mapBindings, and findViewById returns null when the
		// layout has no such view.
		this.selectableToolbar = aView.findViewById(com.branelor.app.R.id.selectableToolbar);
		setRootTag(aView);
		synchronized (this) {
			this.dirtyFlags = 16L;
		}
		requestRebind();
	}

	@Override
	protected final void executeBindings() {
		long n;
		synchronized (this) {
			n = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		final DocumentsListViewModel viewModel = this.viewModel;

		int paddingBottom = 1;
		Boolean value = null;
		Boolean inFolder;
		float dimension;
		boolean state2;
		boolean state;
		int stateLabel;
		// 0x1F is the union of the three group masks, so a pass with none of their bits set writes
		// nothing.
		if ((n & 0x1FL) != 0L) {
			final long folderFlags = n & 0x19L;
			if (folderFlags != 0L) {
				// The LiveData is fetched and registered again on each pass, so a new view model
				// swaps the observer. LiveData is only observed once the binding has a lifecycle
				// owner.
				LiveData mutableLiveData;
				if (viewModel != null) {
					mutableLiveData = viewModel.getSelectedFolderId();
				}
				else {
					mutableLiveData = null;
				}

				// Index 0 matches case 0 in onFieldChange(), which sets bit 1 for the folder group.
				updateLiveDataRegistration(0, mutableLiveData);

				if (mutableLiveData != null) {
					// True for any non-null selected id, and left null when there is no view
					// model. safeUnbox then turns null into false.
					inFolder = mutableLiveData.getValue() != null;
				}
				else {
					inFolder = null;
				}

				final boolean hasFolder = safeUnbox(inFolder);
				if (folderFlags != 0L) {
					n |= hasFolder ? 64L : 32L;
				}

				// The bottom padding dimension is picked from two resources, depending on whether
				// a folder is selected.
				dimension = this.recyclerView.getResources().getDimension(hasFolder ? 2131165269 : 2131165266);
			}
			else {
				inFolder = null;
				dimension = 0.0f;
			}

			if ((n & 0x1AL) != 0x0L) {
				LiveData mutableLiveData2;
				if (viewModel != null) {
					mutableLiveData2 = viewModel.getViewState();
				}
				else {
					mutableLiveData2 = null;
				}

				// Index 1 matches case 1 in onFieldChange(), which sets bit 2 for the view-state group.
				updateLiveDataRegistration(1, mutableLiveData2);

				MessageSentEvent event;
				if (mutableLiveData2 != null) {
					event = (MessageSentEvent) mutableLiveData2.getValue();
				}
				else {
					event = null;
				}

				ViewState viewState;
				if (event != null) {
					// The view state arrives wrapped in a MessageSentEvent whose content is read
					// here. A null LiveData, event or content leaves loading false and the label
					// 0.
					viewState = (ViewState) event.getContent();
				}
				else {
					viewState = null;
				}

				if (viewState != null) {
					stateLabel = viewState.getLabel();
					state2 = viewState.isLoading();
				}
				else {
					state2 = false;
					stateLabel = 0;
				}
			}
			else {
				state2 = false;
				stateLabel = 0;
			}
			if ((n & 0x1CL) != 0x0L) {
				StateFlow booleanState;
				if (viewModel != null) {
					booleanState = viewModel.isRefreshing();
				}
				else {
					booleanState = null;
				}

				// Index 2 matches case 2 in onFieldChange(), which sets bit 4 for the refreshing group.
				ViewDataBindingKtx.updateStateFlowRegistration(this, 2, booleanState);

				if (booleanState != null) {
					value = (Boolean) booleanState.getValue();
				}
				// The list is shown unless refreshing. A missing flow or value counts as not
				// refreshing.
				state = !safeUnbox(value);
			}
			else {
				value = null;
				state = false;
			}
		}
		else {
			value = null;
			inFolder = null;
			state = false;
			dimension = 0.0f;
			stateLabel = 0;
			state2 = false;
		}

		if ((n & 0x19L) != 0L) {
			adapters.BindingAdapters.setVisible(this.backButton, inFolder);

			final View view = this.recyclerView;
			// For example, 12.4 rounds to 12, 0.3 rounds to 0 and falls through to 1, and -0.3
			// rounds to 0 and becomes -1.
			final int rounded = (int) (0.5f + dimension);
			// Rounds the dimension to pixels, keeping non-zero values at least one pixel.
			if (rounded != 0) {
				paddingBottom = rounded;
			} else if (dimension == 0.0f) {
				paddingBottom = 0;
			} else if (!(dimension > 0.0f)) {
				paddingBottom = -1;
			}
			view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);

			adapters.BindingAdapters.setVisible(this.breadCrumb, inFolder);
		}

		if ((n & 0x1AL) != 0x0L) {
			adapters.BindingAdapters.setVisible(this.progress, state2);
			this.progress.setText(stateLabel);
		}

		if ((n & 0x1CL) != 0x0L) {
			adapters.BindingAdapters.setVisible(this.recyclerView, state);
			// The empty text gets the raw refreshing value, null included, while the list gets its
			// unboxed negation.
			adapters.BindingAdapters.setVisible(this.emptyText, value);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		switch (localFieldId) {
			default: {
				return false;
			}

			case 2: {
				final StateFlow flag = (StateFlow) object;
				// fieldId 0 is the whole-value change that LiveData and StateFlow registrations
				// report, and any other id is ignored.
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 0x4L;
					}
					return true;
				}
				return false;
			}

			case 1: {
				final LiveData liveData = (LiveData) object;
				return this.onChangeViewModelError(fieldId);
			}

			case 0: {
				final LiveData liveData = (LiveData) object;
				return this.onChangeViewModelState(fieldId);
			}
		}
	}

	/**
	 * Called for slot 0; setting bit 1 reruns only the 0x19 group.
	 */
	public final boolean onChangeViewModelState(final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x1L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Called for slot 1; setting bit 2 reruns only the 0x1A group.
	 */
	public final boolean onChangeViewModelError(final int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.dirtyFlags |= 0x2L;
				return true;
			}
		}
		return false;
	}

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 replaces all pending bits and lies in every group mask, so the next pass
            // refreshes the whole screen.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only the view model is accepted, and invalidateAll then rebinds every group against it.
        if (BR.viewModel == variableId) {
            this.viewModel = (DocumentsListViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
