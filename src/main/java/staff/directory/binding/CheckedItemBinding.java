/*
 * Abstract data-binding class for a list row drawn as a checked text view. It holds that view, the
 * item and the view model, and it inflates the checked_item layout. The subclass supplies the
 * setters and the binding logic.
 */
package staff.directory.binding;

import app.selectiondialog.StaffDirectoryViewModel;

import app.model.common.LabeledHash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.selectionbottomdialog.R;

public abstract class CheckedItemBinding extends ViewDataBinding {
    public final AppCompatCheckedTextView checkedText;
    public static final int sIncludes = 0;
    public LabeledHash mItem;
    public StaffDirectoryViewModel mViewModel;

    public LabeledHash getItem() {
        return mItem;
    }

    public abstract void setItem(LabeledHash item);

    public abstract void setViewModel(StaffDirectoryViewModel staffDirectoryViewModel);

    public CheckedItemBinding(View view, AppCompatCheckedTextView appCompatCheckedTextView) {
        // The 1 reserves one observed-field slot, which the subclass uses for the view model's
        // items LiveData.
        super(null, view, 1);
        this.checkedText = appCompatCheckedTextView;
    }

    /**
     * Inflates checked_item through the default binding component and passes root and attachToRoot
     * straight through.
     */
    public static CheckedItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.checked_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
