/*
 * Abstract binding shared by file items: the action button, file icon and file name views, plus
 * the DocumentsFileUI they show. DocumentsDownloadDialogFragmentBinding extends it and writes the
 * icon and the name.
 */
package app.documents.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.button.MaterialButton;

public abstract class DocumentsFileItemBinding extends ViewDataBinding {

	public static final int DEFAULT_INDEX = 0;

	public final MaterialButton actionButton;
	public final ImageView fileIcon;
	public final TextView fileName;

	/**
	 * Assigned by the subclass's setVariable, which then forces a rebind.
	 */
	public DocumentsFileUI file;

	public DocumentsFileItemBinding(
		View view,
		MaterialButton actionButton,
		ImageView fileIcon,
		TextView fileName
	) {
		super(null, view, 0);

		this.actionButton = actionButton;
		this.fileIcon = fileIcon;
		this.fileName = fileName;
	}
}
