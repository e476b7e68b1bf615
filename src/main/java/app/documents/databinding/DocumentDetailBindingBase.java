/*
 * Abstract data binding base for the document details screen. The constructor stores each bound
 * view in a final public field, and the viewModel variable is what a subclass binds those views
 * to.
 */
package app.documents.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.branelor.materials.documents.ui.DocumentDetailsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base of the document details layout (document_details_fragment): its bound views, in the order
 * DocumentDetailBinding passes them, and the view model variable.
 */
public abstract class DocumentDetailBindingBase extends ViewDataBinding {

    public final MaterialTextView createdAtText;
    public final AppCompatImageView ownerAvatar;
    public final AppCompatImageView groupsIcon;
    public final MaterialTextView sizeLabel;
    public final MaterialTextView sectionTitle;
    public final MaterialTextView groupsLabel;
    public final MaterialTextView nameText;
    public final MaterialTextView sizeText;
    public final MaterialToolbar toolbar;
    public final MaterialTextView ownerEmailText;
    public final MaterialTextView ownerNameText;
    public final MaterialTextView groupsText;

    /**
     * The constructor does not set this field, so it stays null until the screen assigns it. A
     * subclass that reads it must allow for null.
     */
    public DocumentDetailsViewModel viewModel;

    /**
     * The views arrive in the same order as the fields and are stored one by one. Many of them
     * share the type MaterialTextView, so if two of them are swapped the code still compiles, but
     * each view ends up in the wrong field and shows the wrong value.
     */
    public DocumentDetailBindingBase(View root, MaterialTextView createdAtText, AppCompatImageView ownerAvatar,
            AppCompatImageView groupsIcon, MaterialTextView sizeLabel, MaterialTextView sectionTitle,
            MaterialTextView groupsLabel, MaterialTextView nameText, MaterialTextView sizeText,
            MaterialToolbar toolbar, MaterialTextView ownerEmailText, MaterialTextView ownerNameText,
            MaterialTextView groupsText) {
        // One observed local field: the view model's document detail state.
        super(null, root, 1);
        this.createdAtText = createdAtText;
        this.ownerAvatar = ownerAvatar;
        this.groupsIcon = groupsIcon;
        this.sizeLabel = sizeLabel;
        this.sectionTitle = sectionTitle;
        this.groupsLabel = groupsLabel;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.toolbar = toolbar;
        this.ownerEmailText = ownerEmailText;
        this.ownerNameText = ownerNameText;
        this.groupsText = groupsText;
    }
}
