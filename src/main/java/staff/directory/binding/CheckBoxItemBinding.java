/*
 * Abstract data-binding class for a checkbox list row. It holds the row's checkbox, the item and
 * the view model, and it inflates the check_box_item layout. The subclass supplies the two setters
 * and all of the binding logic.
 */
package staff.directory.binding;

import app.selectiondialog.StaffDirectoryViewModel;

import app.model.common.LabeledHash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.selectionbottomdialog.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckBoxItemBinding extends ViewDataBinding {
    public final MaterialCheckBox checkBox;
    public static final int sIncludes = 0;
    public LabeledHash mItem;
    public StaffDirectoryViewModel mViewModel;

    public LabeledHash getItem() {
        return mItem;
    }

    public abstract void setItem(LabeledHash item);

    public abstract void setViewModel(StaffDirectoryViewModel staffDirectoryViewModel);

    public CheckBoxItemBinding(View view, MaterialCheckBox materialCheckBox) {
        // The 1 reserves one observed-field slot, which the subclass fills with the view model's
        // items LiveData.
        super(null, view, 1);
        this.checkBox = materialCheckBox;
    }

    /**
     * Inflates through the default binding component and passes root and attachToRoot straight
     * through.
     */
    public static CheckBoxItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.check_box_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
