package staff.directory.binding;

import app.selectiondialog.StaffDirectoryViewModel;

import app.model.common.LabeledHash;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Checkbox variant of the item row; it observes one LiveData, local field 0.
 */
public abstract class CheckBoxItemBinding extends r_2 {
    public final MaterialCheckBox checkBox;
    public static final int sIncludes = 0;
    public LabeledHash mItem;
    public StaffDirectoryViewModel mViewModel;

    public CheckBoxItemBinding(View view, MaterialCheckBox materialCheckBox) {
        super(1, view, null);
        this.checkBox = materialCheckBox;
    }
}
