/*
 * Declares one staff list row: a root ConstraintLayout holding an avatar and the first-name,
 * last-name and title texts. It also holds the member, position and viewModel variables that
 * StaffMemberBindingImpl binds. Both inflate overloads use the staff_list_item layout. The
 * one-argument form has no parent and does not attach.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.staff.ui.R;
import com.branelor.media.staff.ui.StaffViewModel;
import com.branelor.media.staff.ui.model.StaffMemberUI;
import com.google.android.material.textview.MaterialTextView;

public abstract class StaffMemberBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final ConstraintLayout root;
    public final ImageView avatar;
    public final MaterialTextView firstName;
    public final MaterialTextView lastName;
    public final MaterialTextView titleText;
    public StaffMemberUI member;
    public int position;
    public StaffViewModel viewModel;

    /**
     * The first argument goes to the superclass as the binding's root view; root2 is the layout
     * stored in the root field.
     */
    public StaffMemberBinding(View root, ImageView imageView, ConstraintLayout root2, MaterialTextView firstName, MaterialTextView lastName, MaterialTextView titleText) {
        // There are no local-field slots, so updates arrive only through the setters and
        // setVariable.
        super(null, root, 0);
        this.avatar = imageView;
        this.root = root2;
        this.firstName = firstName;
        this.lastName = lastName;
        this.titleText = titleText;
    }

    public abstract void setMember(StaffMemberUI member);
    public abstract void setViewModel(StaffViewModel viewModel);

    public static StaffMemberBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.staff_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StaffMemberBinding inflate(final LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.staff_list_item, null, false, DataBindingUtil.getDefaultComponent());
    }
}
