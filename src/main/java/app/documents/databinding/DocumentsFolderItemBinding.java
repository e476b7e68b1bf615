/*
 * Binds one folder row of the documents list and routes its clicks. executeBindings turns the
 * bound DocumentFolder into a name, a singular or plural count string and two visibility choices.
 * It sets extra dirty bits as scratch flags that decide which folder properties get read. Clicks
 * on the name or the count reach onClick, which opens the folder through the list view model.
 * Setting the folder forces a full rebind, while setting the view model changes no view.
 */
package app.documents.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.app.BR;
import com.branelor.materials.documents.ui.DocumentsListViewModel;
import com.branelor.materials.documents.ui.models.DocumentFolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.ui.listeners.ClickDispatcher;
import listener.FolderClickHandler;

public final class DocumentsFolderItemBinding extends DocumentFolderRowBinding implements FolderClickHandler {

	public static final SparseIntArray sViewIds;

	public final ClickDispatcher countClickListener;

	public final ClickDispatcher nameClickListener;
	public long dirtyFlags;

	static {
		(sViewIds = new SparseIntArray()).put(2131362431, 4);
		DocumentsFolderItemBinding.sViewIds.put(2131362040, 5);
	}

	public DocumentsFolderItemBinding(final View aView) {
		this(aView, mapBindings(null, aView, 6, null, DocumentsFolderItemBinding.sViewIds));
	}

	private DocumentsFolderItemBinding(final View aView, final Object[] array) {
		// Slot 5 becomes folderButton, slot 3 itemCountText, slot 2 folderName and slot 1
		// parentIndicator. The image in slot 4 and the root in slot 0 are only held as locals.
		super(aView, (MaterialButton) array[5], (MaterialTextView) array[3], (MaterialTextView) array[2], (View) array[1]);
		this.dirtyFlags = -1L;
		final AppCompatImageView imageView = (AppCompatImageView) array[4];
		final ConstraintLayout rootLayout = (ConstraintLayout) array[0];
		rootLayout.setTag(null);
		this.itemCountText.setTag(null);
		this.folderName.setTag(null);
		this.parentIndicator.setTag(null);
		setRootTag(aView);
		// Both dispatchers are built with this binding as handler, using ids 2 and 1, and onClick
		// acts on exactly those two ids.
		this.countClickListener = new ClickDispatcher(2, 6, this);
		this.nameClickListener = new ClickDispatcher(1, 6, this);
		synchronized (this) {
			this.dirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public final void onClick(final int sourceId) {
		// Both ids do the same thing: when the view model and the folder are both set, the folder
		// is opened by its id, and otherwise the click is ignored. The fields are read at click
		// time, so the latest view model applies.
		switch (sourceId) {
			case 1: {
				final DocumentFolder folder = this.folder;
				final DocumentsListViewModel vm = this.viewModel;
				if (vm != null && folder != null) {
					vm.openFolder(folder.getFolderId());
				}
				break;
			}
			case 2: {
				final DocumentFolder folder = this.folder;
				final DocumentsListViewModel vm = this.viewModel;
				if (vm != null && folder != null) {
					vm.openFolder(folder.getFolderId());
				}
				break;
			}
		}
	}

	@Override
	protected final void executeBindings() {
		int visibility = 0;
		boolean showCount = true;
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final DocumentFolder folder = this.folder;
		// Bit 4 comes from the constructor and invalidateAll, so every newly set folder passes
		// this test.
		final long folderFlags = dirtyFlags & 5L;
		boolean childFile;
		int itemsCount;
		boolean plural;
		String name;
		if (folderFlags != 0L) {
			if (folder != null) {
				name = folder.getFolderName();
				itemsCount = folder.getItemsCount();
				childFile = folder.isChildFile();
			} else {
				itemsCount = 0;
				childFile = false;
				name = null;
			}
			if (folderFlags != 0L) {
				// Child files read the parent-folder flag, other entries the root-directory flag.
				dirtyFlags |= childFile ? 272L : 136L;
			}
			// Any count other than one is plural, so 0 and 3 pick the plural string and only 1
			// picks the singular.
			plural = itemsCount != 1;
			if ((dirtyFlags & 5L) != 0L) {
				if (plural) {
					dirtyFlags |= 0x400L;
				} else {
					dirtyFlags |= 0x200L;
				}
			}
		} else {
			plural = false;
			itemsCount = 0;
			childFile = false;
			name = null;
		}
		// Bits 8 and 0x100 were set just above from childFile. As a result, a pass reads
		// isRootDirectory only for entries that are not child files, and isParentFolder only for
		// child files.
		final boolean rootDirectory = (dirtyFlags & 8L) != 0L && folder != null ? folder.isRootDirectory() : false;
		boolean parentFolder = (dirtyFlags & 0x100L) != 0L && folder != null ? folder.isParentFolder() : false;
		// Only the string whose bit was set is loaded, with itemsCount as its format argument.
		final String pluralText = (dirtyFlags & 0x400L) != 0L
			? this.itemCountText.getResources().getString(2132017509, Integer.valueOf(itemsCount))
			: null;
		final String singularText = (dirtyFlags & 0x200L) != 0L
			? this.itemCountText.getResources().getString(2132017508, Integer.valueOf(itemsCount))
			: null;
		final long bindFlags = dirtyFlags & 5L;
		String countText;
		if (bindFlags != 0L) {
			// For a child file, the count stays visible and the parent indicator follows
			// isParentFolder. For any other entry, the count shows only in the root directory and
			// the indicator is hidden.
			if (!childFile) {
				showCount = rootDirectory;
			}
			if (!childFile) {
				parentFolder = false;
			}
			countText = plural ? pluralText : singularText;
			if (bindFlags != 0L) {
				dirtyFlags |= showCount ? 64L : 32L;
			}
			// Visibility 8 is View.GONE. For example, a folder that is not a child file and sits
			// outside the root with 1 item gets the singular text, but the count view is gone. A
			// child file with 3 items shows the plural text.
			if (!showCount) {
				visibility = 8;
			}
		} else {
			parentFolder = false;
			countText = null;
		}
		if ((dirtyFlags & 5L) != 0L) {
			TextViewBindingAdapter.setText(this.itemCountText, countText);
			this.itemCountText.setVisibility(visibility);
			TextViewBindingAdapter.setText(this.folderName, name);
			adapters.BindingAdapters.setVisible(this.parentIndicator, parentFolder);
		}
		// Listeners are attached only when bit 4 is set, that is, on construction and on each
		// invalidateAll.
		if ((dirtyFlags & 0x4L) != 0x0L) {
			this.itemCountText.setOnClickListener(this.countClickListener);
			this.folderName.setOnClickListener(this.nameClickListener);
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
		return false;
	}

	@Override
	public final void setViewModel(final DocumentsListViewModel viewModel) {
		// Bit 2 lies outside the 0x5 and 0x4 masks, so the rebind requested here writes no view.
		// The new model takes effect at the next click.
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(BR.viewModel);
		requestRebind();
	}

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // A folder replaces all bits through invalidateAll, the view model goes through
        // setViewModel, and any other id returns false.
        if (BR.folder == variableId) {
            this.folder = (DocumentFolder) variable;
            invalidateAll();
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((DocumentsListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
