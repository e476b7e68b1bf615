package staff.directory.binding;

import com.branelor.selectionbottomdialog.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import app.selectiondialog.StaffDirectoryViewModel;

import app.model.common.LabeledHash;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Row with a checked text view, bound to an item and the view model, that observes one LiveData.
 */
public abstract class CheckedItemBinding extends ViewDataBinding {
    public final AppCompatCheckedTextView checkedText;
    public static final int sIncludes = 0;
    public LabeledHash mItem;
    public StaffDirectoryViewModel mViewModel;

    public abstract void setViewModel(StaffDirectoryViewModel staffDirectoryViewModel);

    public CheckedItemBinding(View view, AppCompatCheckedTextView appCompatCheckedTextView) {
        super(null, view, 1);
        this.checkedText = appCompatCheckedTextView;
    }

    public abstract void setItem(LabeledHash item);

    public LabeledHash getItem() {
        return mItem;
    }

    public StaffDirectoryViewModel getViewModel() {
        return mViewModel;
    }

    public static CheckedItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.checked_item, root, attachToRoot);
    }

    public static CheckedItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.checked_item, null, false);
    }

    public static CheckedItemBinding bind(View view) {
        return (CheckedItemBinding) ViewDataBinding.bind(null, view, R.layout.checked_item);
    }
}
