/*
 * Holds a toolbar-style row's back button, container, icon, title and subtitle. It also offers a
 * static inflate that builds the row and its binding together.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {

    public final AppCompatImageButton btnBack;
    public final ConstraintLayout itemToolbar;
    public final ImageView ivIcon;
    public final TextView txtSubtitle;
    public final TextView txtTitle;

    public ToolbarBindingBase(View pRoot, AppCompatImageButton btnBack, ConstraintLayout itemToolbar, ImageView ivIcon, TextView txtTitle, TextView txtSubtitle) {
        // Passes a null component and 0 observable fields, so nothing here is watched for changes.
        super(null, pRoot, 0);

        this.btnBack = btnBack;
        this.itemToolbar = itemToolbar;
        this.ivIcon = ivIcon;
        this.txtTitle = txtTitle;
        this.txtSubtitle = txtSubtitle;
    }

    public static final int sEmptyFlags = 0;

    /** Inflates forms_attachment_list_item, the row of a form answer's attachment. */
    public static ToolbarBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the row is not added
        // to it; the caller must add it.
        return ViewDataBinding.<ToolbarBindingBase>inflateInternal(inflater, R.layout.forms_attachment_list_item, root, attachToRoot, null);
    }
}
