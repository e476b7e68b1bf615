/*
 * Base binding for the insert-link dialog, with a button and a required text field, plus two
 * inflate helpers for insert_link_dialog_fragment.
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

public abstract class InsertLinkBinding extends ViewDataBinding {
    public static final int defaultFlag;
    public final MaterialButton primaryButton;
    public final RequiredFieldTextInputEditText inputText;

    public InsertLinkBinding(View view, MaterialButton primaryButton, RequiredFieldTextInputEditText inputText) {
        // Zero observable local fields, so this binding never rebinds on data changes.
        super(null, view, 0);
        this.primaryButton = primaryButton;
        this.inputText = inputText;
    }

    static {
        defaultFlag = 0;
    }

    public static InsertLinkBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // When attachToRoot is false, root only provides layout parameters for the inflated view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.insert_link_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InsertLinkBinding inflate(final LayoutInflater inflater) {
        // With a null parent, layout parameters declared on the layout's root are not applied
        // until the view is added to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.insert_link_dialog_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }
}
