/*
 * Holds the views of one subscribe-list row (a checkbox, a title and a logo) plus the two inputs
 * the concrete binding reads on each rebind: uiState, the row's school, and viewModel, whose
 * selected id decides the title's weight. inflate builds the binding from the
 * schools_menu_subscribe_item layout.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.organization.ui.R;
import com.branelor.media.organization.ui.SchoolsMenuViewModel;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class SchoolsCheckBoxBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialCheckBox checkBox;
    /**
     * Has no setter and no variable id; after assigning it, call invalidateAll so the next rebind
     * shows the school's name and checked state.
     */
    public schools.School uiState;
    public SchoolsMenuViewModel viewModel;
    public final TextView titleView;
    public final ImageView logoView;
    /** The row's logo under the name the adapter uses. */
    public final ImageView ivSchoolAvatar;

    static {
        // Assigned in the static block, so it is not a compile-time constant; its value is 0.
        DEFAULT_VALUE = 0;
    }

    public SchoolsCheckBoxBinding(View view, MaterialCheckBox materialCheckBox, TextView textView, ImageView imageView) {
        // One observable slot, which the concrete binding uses for the view model's selected id.
        super(null, view, 1);
        this.checkBox = materialCheckBox;
        this.titleView = textView;
        this.logoView = imageView;
        this.ivSchoolAvatar = imageView;
    }

    public static SchoolsCheckBoxBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Inflates schools_menu_subscribe_item with the default component; root and attachToRoot
        // behave as in LayoutInflater.inflate.
        return ViewDataBinding.inflateInternal(inflater, R.layout.schools_menu_subscribe_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
