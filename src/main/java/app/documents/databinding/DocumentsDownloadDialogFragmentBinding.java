/*
 * Binds the download dialog's file card. mapBindings fills an array of view slots, and dirty bits
 * are kept in a long guarded by the binding's monitor. Each pass writes a file icon and a display
 * name built from the bound DocumentsFileUI. Setting the file through setVariable resets the bits
 * to 2 and requests a rebind.
 */
package app.documents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.app.BR;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import util.Preconditions;

public final class DocumentsDownloadDialogFragmentBinding extends DocumentsFileItemBinding {

	/**
	 * View ids for the two views without binding tags, mapped to slots 3 and 4 of the array that
	 * mapBindings fills.
	 */
	public static final SparseIntArray sViewIds;
	public long dirtyFlags;

	static {
		(sViewIds = new SparseIntArray()).put(2131362733, 3);
		DocumentsDownloadDialogFragmentBinding.sViewIds.put(2131361989, 4);
	}

	/** The dialog's view (documents_download_dialog_fragment), bound through the documents mapper. */
	public static DocumentsDownloadDialogFragmentBinding inflate(final android.view.LayoutInflater inflater, final android.view.ViewGroup parent, final boolean attachToParent) {
		return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.app.R.layout.documents_download_dialog_fragment, parent, attachToParent);
	}

	public DocumentsDownloadDialogFragmentBinding(final View aView) {
		this(aView, mapBindings(null, aView, 5, null, DocumentsDownloadDialogFragmentBinding.sViewIds));
	}

	private DocumentsDownloadDialogFragmentBinding(final View aView, final Object[] array) {
		// Slot 4 becomes actionButton, slot 1 fileIcon and slot 2 fileName, while slot 0 is the
		// card root.
		super(aView, (MaterialButton) array[4], (ImageView) array[1], (TextView) array[2]);
		this.dirtyFlags = -1L;
		final ProgressBar progressBar = (ProgressBar) array[3];
		this.fileIcon.setTag(null);
		((MaterialCardView) array[0]).setTag(null);
		this.fileName.setTag(null);
		setRootTag(aView);
		synchronized (this) {
			// Bit 2 lies inside the 0x3 mask in executeBindings(), so the first pass binds the row even while
			// file is still null.
			this.dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	protected final void executeBindings() {
		// Takes and clears the bits under the lock, so a change arriving mid-pass sets fresh bits
		// and schedules another pass instead of being lost.
		long dirtyFlags = 0L;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final DocumentsFileUI fileUi = this.file;
		String extension = null;
		String name = null;
		String displayName;
		if ((dirtyFlags & 0x3L) != 0x0L) {
			if (fileUi != null) {
				extension = fileUi.getFileExtension();
				name = fileUi.getFileName();
			}
			// For name report and extension pdf this gives report.pdf. With file null, both parts
			// stay null and string concatenation yields null.null.
			displayName = name + "." + extension;
		} else {
			extension = null;
			displayName = null;
		}
		if ((dirtyFlags & 0x3L) != 0x0L) {
			Preconditions.setFileIcon(this.fileIcon, extension);
			TextViewBindingAdapter.setText(this.fileName, displayName);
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
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits instead of adding to them. The value 2 falls inside the 0x3 mask,
            // so the next pass rewrites both the icon and the name.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only the file variable is accepted. Any other id returns false, and a value of the wrong
        // type fails at the cast.
        if (BR.file == variableId) {
            this.file = (DocumentsFileUI) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
