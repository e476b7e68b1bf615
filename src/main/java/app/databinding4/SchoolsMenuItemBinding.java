/*
 * Holds the views of one school row in the menu (title, icon and logo) together with the row's
 * school and the shared view model, which the concrete binding reads to show the name and to bold
 * the selected school. Each view can also be reached under a second name the adapter uses, set
 * from the same object.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.organization.ui.SchoolsMenuViewModel;

public abstract class SchoolsMenuItemBinding extends ViewDataBinding {
    public schools.School uiState;
    public SchoolsMenuViewModel viewModel;
    public final TextView titleView;
    public final AppCompatImageView iconView;
    public final ImageView logoView;
    /** The row's views under the names the adapter uses: the school's logo, name and favourite mark. */
    public final ImageView ivSchoolAvatar;
    public final TextView tvSchoolName;
    public final AppCompatImageView ivFavOrg;

    public SchoolsMenuItemBinding(View view, TextView textView, AppCompatImageView appCompatImageView, ImageView imageView) {
        // One observable slot, used for the view model's selected id.
        super(null, view, 1);
        this.titleView = textView;
        this.iconView = appCompatImageView;
        this.logoView = imageView;
        this.ivSchoolAvatar = imageView;
        this.tvSchoolName = textView;
        this.ivFavOrg = appCompatImageView;
    }

    /**
     * The concrete binding stores the view model and sets bit 4, so the next pass re-reads the
     * selected id without rewriting the name.
     */
    public abstract void setViewModel(SchoolsMenuViewModel schoolsMenuViewModel);

    /** The row's school; the next rebind shows it. */
    public void setSchool(schools.School school) {
        this.uiState = school;
        // invalidateAll marks everything dirty, so both the name and the bold style are refreshed.
        invalidateAll();
    }
}
