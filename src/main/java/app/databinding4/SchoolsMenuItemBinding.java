package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.organization.ui.SchoolsMenuViewModel;

/**
 * Binds one school row; uiState supplies the name and id, and the view model supplies the selected
 * id.
 */
public abstract class SchoolsMenuItemBinding extends ViewDataBinding {
    public schools.School uiState;
    public SchoolsMenuViewModel viewModel;
    public final TextView titleView;
    public final AppCompatImageView iconView;
    public final ImageView logoView;

    public SchoolsMenuItemBinding(View view, TextView textView, AppCompatImageView appCompatImageView, ImageView imageView) {
        // One observable slot, index 0, used for the selectedSchoolId live data.
        super(null, view, 1);
        this.titleView = textView;
        this.iconView = appCompatImageView;
        this.logoView = imageView;
    }

    public abstract void setViewModel(SchoolsMenuViewModel schoolsMenuViewModel);
}
