package staff.directory.binding;

import com.branelor.selectionbottomdialog.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import app.selectiondialog.StaffDirectoryViewModel;

import app.model.common.LabeledHash;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Checkbox variant of the item row; it observes one LiveData, local field 0.
 */
public abstract class CheckBoxItemBinding extends ViewDataBinding {
    public final MaterialCheckBox checkBox;
    public static final int sIncludes = 0;
    public LabeledHash mItem;
    public StaffDirectoryViewModel mViewModel;

    public CheckBoxItemBinding(View view, MaterialCheckBox materialCheckBox) {
        super(null, view, 1);
        this.checkBox = materialCheckBox;
    }

    public abstract void setItem(LabeledHash item);

    public LabeledHash getItem() {
        return mItem;
    }

    public StaffDirectoryViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(StaffDirectoryViewModel viewModel);

    public static CheckBoxItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.checkbox_item, root, attachToRoot);
    }

    public static CheckBoxItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.checkbox_item, null, false);
    }

    public static CheckBoxItemBinding bind(View view) {
        return (CheckBoxItemBinding) ViewDataBinding.bind(null, view, R.layout.checkbox_item);
    }
}
