/*
 * Abstract base for a folder row of the documents list. It holds the row's button, count, name and
 * indicator views, along with the row's DocumentFolder and the list view model.
 * DocumentsFolderItemBinding fills these from its layout and implements setViewModel.
 */
package app.documents.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.DocumentsListViewModel;
import com.branelor.materials.documents.ui.models.DocumentFolder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentFolderRowBinding extends ViewDataBinding {

	public static final int DEFAULT_INDEX = 0;

	public final MaterialButton folderButton;
	public final MaterialTextView itemCountText;
	public final MaterialTextView folderName;
	public final View parentIndicator;

	/**
	 * The subclass reads this both when the row is bound and when a click arrives, so a null value
	 * blanks the row's texts and makes clicks do nothing.
	 */
	public DocumentFolder folder;
	public DocumentsListViewModel viewModel;

	public DocumentFolderRowBinding(
		View view,
		MaterialButton folderButton,
		MaterialTextView itemCountText,
		MaterialTextView folderName,
		View parentIndicator
	) {
		super(null, view, 0);

		this.folderButton = folderButton;
		this.itemCountText = itemCountText;
		this.folderName = folderName;
		this.parentIndicator = parentIndicator;
	}

	/**
	 * The shown implementation also sets a pending bit and calls requestRebind() after storing the model.
	 */
	public abstract void setViewModel(DocumentsListViewModel viewModel);
}
