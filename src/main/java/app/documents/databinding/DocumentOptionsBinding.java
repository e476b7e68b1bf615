/*
 * Abstract binding for a document's options sheet. It exposes the five action buttons, the
 * thumbnail and the size and name texts, and carries the DocumentOptions they describe.
 * DocumentsInteractionDialogBinding supplies the views and writes the name, size and icon, and
 * neither class attaches listeners to the buttons.
 */
package app.documents.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.models.DocumentOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentOptionsBinding extends ViewDataBinding {

	public static final int DEFAULT_INDEX = 0;

	public final MaterialButton downloadButton;
	public final MaterialButton printButton;
	public final MaterialButton emailButton;
	public final ImageView thumbnail;
	public final MaterialTextView sizeText;
	public final MaterialButton renameButton;
	public final MaterialTextView nameText;
	public final MaterialButton deleteButton;

	/**
	 * Replaced through the subclass's setVariable, which also forces a full rebind of the icon and
	 * both texts.
	 */
	public DocumentOptions options;

	public DocumentOptionsBinding(
		View view,
		MaterialButton downloadButton,
		MaterialButton printButton,
		MaterialButton emailButton,
		ImageView thumbnail,
		MaterialTextView sizeText,
		MaterialButton renameButton,
		MaterialTextView nameText,
		MaterialButton deleteButton
	) {
		super(null, view, 0);

		this.downloadButton = downloadButton;
		this.printButton = printButton;
		this.emailButton = emailButton;
		this.thumbnail = thumbnail;
		this.sizeText = sizeText;
		this.renameButton = renameButton;
		this.nameText = nameText;
		this.deleteButton = deleteButton;
	}
}
