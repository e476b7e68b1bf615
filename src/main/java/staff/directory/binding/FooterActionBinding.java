/*
 * Abstract data-binding class for the selection sheet's footer. It holds the action button, its
 * enclosing layout and the view model, and it inflates selection_footer_item. The view-model
 * setter routes through setVariable, so the subclass's handling of the viewModel id decides what
 * setting it does.
 */
package staff.directory.binding;

import app.selectiondialog.StaffDirectoryViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.selectionbottomdialog.R;
import com.google.android.material.button.MaterialButton;

public abstract class FooterActionBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final LinearLayout actionLayout;
    public static final int sIncludes = 0;
    public StaffDirectoryViewModel mViewModel;

    public FooterActionBinding(View view, MaterialButton materialButton, LinearLayout linearLayout) {
        // Zero observed slots, since the footer binds only a click listener.
        super(null, view, 0);
        this.actionButton = materialButton;
        this.actionLayout = linearLayout;
    }

    /** The footer's button, as the show listener names it. */
    public MaterialButton getFooterActionButton() {
        return actionButton;
    }

    public StaffDirectoryViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(StaffDirectoryViewModel viewModel) {
        // The subclass's setVariable stores the view model under this BR id and requests a full
        // rebind.
        setVariable(com.branelor.app.BR.viewModel, viewModel);
    }

    /**
     * Inflates through the default binding component and passes root and attachToRoot straight
     * through.
     */
    public static FooterActionBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.selection_footer_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
