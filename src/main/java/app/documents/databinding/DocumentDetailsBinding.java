/*
 * Holds typed references to the text, image and toolbar views of a document's detail screen,
 * together with the view model that supplies their content. The constructor only stores the views
 * it is given. Finding them in a layout and writing data into them is left to a concrete subclass,
 * because the class stays abstract over ViewDataBinding's binding methods.
 */
package app.documents.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.DocumentDetailsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentDetailsBinding extends ViewDataBinding {

	public final MaterialTextView nameText;
	public final AppCompatImageView thumbnail;
	public final AppCompatImageView closeIcon;
	public final MaterialTextView sizeText;
	public final MaterialTextView dateText;
	public final MaterialTextView ownerText;
	public final MaterialTextView typeText;
	public final MaterialTextView linkText;
	public final MaterialToolbar toolbar;
	public final MaterialTextView headerTitle;
	public final MaterialTextView subtitle;
	public final MaterialTextView footerTitle;

	/**
	 * A plain mutable field with no setter here, so assigning it does not by itself schedule a
	 * rebind.
	 */
	public DocumentDetailsViewModel viewModel;

	public DocumentDetailsBinding(
		View view,
		MaterialTextView nameText,
		AppCompatImageView thumbnail,
		AppCompatImageView closeIcon,
		MaterialTextView sizeText,
		MaterialTextView dateText,
		MaterialTextView ownerText,
		MaterialTextView typeText,
		MaterialTextView linkText,
		MaterialToolbar toolbar,
		MaterialTextView headerTitle,
		MaterialTextView subtitle,
		MaterialTextView footerTitle
	) {
		// No binding component is passed, and one observable slot is reserved for the subclass to
		// register against.
		super(null, view, 1);

		this.nameText = nameText;
		this.thumbnail = thumbnail;
		this.closeIcon = closeIcon;
		this.sizeText = sizeText;
		this.dateText = dateText;
		this.ownerText = ownerText;
		this.typeText = typeText;
		this.linkText = linkText;
		this.toolbar = toolbar;
		this.headerTitle = headerTitle;
		this.subtitle = subtitle;
		this.footerTitle = footerTitle;
	}
}
