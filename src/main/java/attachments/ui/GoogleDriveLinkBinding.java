/*
 * Base binding for the Google Drive link dialog. It exposes one button and one required text field
 * under several field names and provides two inflate helpers for the dialog layout.
 */
package attachments.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.R;
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class GoogleDriveLinkBinding extends ViewDataBinding {
    public static final int defaultFlag;
    public final MaterialButton primaryButton;
    public final RequiredFieldTextInputEditText inputText;
    // The sheet and its handlers read the field and the button under these names too
    // (GoogleDriveLinkBottomSheetDialog, NavigationClickListener 2, ViewTextWatcher 0).
    public final RequiredFieldTextInputEditText dLinkEditText;
    public final RequiredFieldTextInputEditText linkEditText;
    public final MaterialButton dLinkAddButton;
    public final MaterialButton saveButton;
    /**
     * The field's layout, set by the binding that maps it: the one other layout view exposed, for
     * ViewTextWatcher 0.
     */
    public TextInputLayout inputLayout;

    public GoogleDriveLinkBinding(View view, MaterialButton primaryButton, RequiredFieldTextInputEditText inputText) {
        // Zero local fields, so nothing in this binding is observed.
        super(null, view, 0);
        this.primaryButton = primaryButton;
        this.inputText = inputText;
        // All three edit-text fields refer to the same view, and all three button fields refer to
        // one button, so any of the names reaches the same widget.
        this.dLinkEditText = inputText;
        this.linkEditText = inputText;
        this.dLinkAddButton = primaryButton;
        this.saveButton = primaryButton;
    }

    static {
        defaultFlag = 0;
    }

    public static GoogleDriveLinkBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // With attachToRoot true, the inflated root is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.google_drive_link_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GoogleDriveLinkBinding inflate(final LayoutInflater inflater) {
        // This overload uses the same layout with no parent, so the caller must add the returned
        // root view to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.google_drive_link_dialog_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }
}
