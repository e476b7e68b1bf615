package staff.directory.binding;

import app.selectiondialog.StaffDirectoryViewModel;

import app.model.common.LabeledHash;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.r_2;

/**
 * Row with a checked text view, bound to an item and the view model, that observes one LiveData.
 */
public abstract class CheckedItemBinding extends r_2 {
    public final AppCompatCheckedTextView checkedText;
    public static final int sIncludes = 0;
    public LabeledHash mItem;
    public StaffDirectoryViewModel mViewModel;

    public abstract void setViewModel(StaffDirectoryViewModel staffDirectoryViewModel);

    public CheckedItemBinding(View view, AppCompatCheckedTextView appCompatCheckedTextView) {
        super(1, view, null);
        this.checkedText = appCompatCheckedTextView;
    }
}
