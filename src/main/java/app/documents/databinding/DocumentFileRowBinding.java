/*
 * Abstract binding for one file row of the documents list. It keeps the row's button, icon, title,
 * subtitle and divider views, plus the row's DocumentFile and the shared list view model, and
 * leaves the binding logic to a subclass.
 */
package app.documents.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.DocumentsListViewModel;
import com.branelor.materials.documents.ui.models.DocumentFile;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentFileRowBinding extends ViewDataBinding {

	public static final int DEFAULT_INDEX = 0;

	public final MaterialButton actionButton;
	public final AppCompatImageView icon;
	public final MaterialTextView titleText;
	public final MaterialTextView subtitleText;
	public final View divider;

	public DocumentFile file;
	public DocumentsListViewModel viewModel;

	public DocumentFileRowBinding(
		View view,
		MaterialButton actionButton,
		AppCompatImageView icon,
		MaterialTextView titleText,
		MaterialTextView subtitleText,
		View divider
	) {
		// Zero observable slots, so a subclass has no slot in which to register a LiveData or
		// observable field.
		super(null, view, 0);

		this.actionButton = actionButton;
		this.icon = icon;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.divider = divider;
	}
}
