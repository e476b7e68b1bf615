/*
 * Base type for the image editor layout's binding: it holds the views the subclass looks up and
 * the view model the subclass reads when deciding which controls are visible.
 */
package app.imageeditor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.imageeditor.ImageEditorViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

public abstract class ImageEditorBinding extends ViewDataBinding {

    public final CropImageView cropImageView;
    public final RecyclerView filtersList;
    public final MaterialButton confirmButton;
    public final MaterialButton leftButton;
    public final MaterialButton rightButton;
    public final CoordinatorLayout rootLayout;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final TextView titleView;
    public final MaterialToolbar toolbar;
    /**
     * Set through setVariable in the subclass, which also schedules a rebind; while it is null the
     * multiple-load flag reads as false and the single-image controls show.
     */
    public ImageEditorViewModel viewModel;

    public ImageEditorBinding(View view, MaterialButton leftButton, MaterialButton rightButton, MaterialButton confirmButton, CoordinatorLayout rootLayout, CropImageView cropImageView, RecyclerView filtersList, TextInputEditText nameInput, TextInputLayout nameLayout, MaterialToolbar toolbar, TextView titleView) {
        // The 1 reserves one observed field, id 0, which the subclass registers for the view
        // model's multiple-load live data.
        super(null, view, 1);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
        this.cropImageView = cropImageView;
        this.filtersList = filtersList;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
