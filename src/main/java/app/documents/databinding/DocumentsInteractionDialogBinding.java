/*
 * Binds the document options bottom sheet. The layout is mapped into the option buttons, the
 * thumbnail and two texts, and each pass writes the document's name, size and a file icon chosen
 * from its MIME type. Setting the options through setVariable resets the dirty bits to 2 and
 * requests a rebind. No click listeners are attached here.
 */
package app.documents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.app.BR;
import com.branelor.materials.documents.ui.models.DocumentOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import util.Preconditions;

public final class DocumentsInteractionDialogBinding extends DocumentOptionsBinding {

	/**
	 * Ids of the seven views without binding tags, mapped to slots 4 through 10.
	 */
	public static final SparseIntArray sViewIds;
	public long dirtyFlags;

	static {
		(sViewIds = new SparseIntArray()).put(2131363377, 4);
		DocumentsInteractionDialogBinding.sViewIds.put(2131363376, 5);
		DocumentsInteractionDialogBinding.sViewIds.put(2131362907, 6);
		DocumentsInteractionDialogBinding.sViewIds.put(2131362293, 7);
		DocumentsInteractionDialogBinding.sViewIds.put(2131362037, 8);
		DocumentsInteractionDialogBinding.sViewIds.put(2131362193, 9);
		DocumentsInteractionDialogBinding.sViewIds.put(2131363367, 10);
	}

	public DocumentsInteractionDialogBinding(final View aView) {
		this(aView, mapBindings(null, aView, 11, null, DocumentsInteractionDialogBinding.sViewIds));
	}

	private DocumentsInteractionDialogBinding(final View aView, final Object[] array) {
		// Slots: 8 download, 9 print, 7 email, 1 thumbnail, 3 size, 6 rename, 2 name and 10
		// delete. Slot 0 is the root, and slots 4 and 5 are plain views held only as locals.
		super(aView, (MaterialButton) array[8], (MaterialButton) array[9], (MaterialButton) array[7], (ImageView) array[1], (MaterialTextView) array[3], (MaterialButton) array[6], (MaterialTextView) array[2], (MaterialButton) array[10]);
		this.dirtyFlags = -1L;
		final View view = (View) array[5];
		final View view2 = (View) array[4];
		this.thumbnail.setTag(null);
		this.sizeText.setTag(null);
		final ConstraintLayout bottomsheetInteractionMenuOptions = (ConstraintLayout) array[0];
		bottomsheetInteractionMenuOptions.setTag(null);
		((MaterialTextView) array[2]).setTag(null);
		setRootTag(aView);
		synchronized (this) {
			this.dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	protected final void executeBindings() {
		long dirtyFlags = 0L;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final DocumentOptions options = this.options;
		String name = null;
		String mimeType = null;
		String size = null;
		// All three values stay null when options is null, so the pass blanks both texts and hands
		// setFileIcon a null type.
		if ((dirtyFlags & 0x3L) != 0x0L && options != null) {
			name = options.getName();
			mimeType = options.getMimeType();
			size = options.getSize();
		}
		if ((dirtyFlags & 0x3L) != 0x0L) {
			// The download dialog gives this same icon helper a file extension, whereas here it
			// gets the MIME type.
			Preconditions.setFileIcon(this.thumbnail, mimeType);
			TextViewBindingAdapter.setText(this.sizeText, size);
			TextViewBindingAdapter.setText(this.nameText, name);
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
		// No observable slots are registered, so no field change can dirty this binding.
		return false;
	}

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 2 sits inside the 0x3 mask, so the next pass rewrites the icon and both
            // texts.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.options == variableId) {
            this.options = (DocumentOptions) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
