package app.imageeditor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.r_2;
import androidx.lifecycle.S_2;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.imageeditor.ImageEditorViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Updates the editor's visibility from the view model's multiple-load flag and nothing else.
 */
public final class ImageEditorBindingImpl extends ImageEditorBinding {

    /**
     * Maps layout view ids to their slots in the looked-up view array.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131361938, 6);
        viewIdMap.put(2131363077, 7);
        viewIdMap.put(2131362847, 8);
        viewIdMap.put(2131362204, 9);
        viewIdMap.put(2131363041, 10);
    }

    public ImageEditorBindingImpl(View view, MaterialButton leftButton, MaterialButton rightButton, MaterialButton confirmButton, CoordinatorLayout rootLayout, CropImageView cropImageView, RecyclerView filtersList, TextInputEditText nameInput, TextInputLayout nameLayout, MaterialToolbar toolbar, TextView titleView) {
        super(view, leftButton, rightButton, confirmButton, rootLayout, cropImageView, filtersList, nameInput, nameLayout, toolbar, titleView);
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            S_2 multipleLoadLive = (S_2) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void e() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock so a change arriving during the rebind
            // sets them again instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ImageEditorViewModel localViewModel = this.viewModel;
        boolean isMultipleLoad;
        int multipleLoadViewVisibility = 0;
        int singleLoadViewVisibility = 0;
        // Any of the low three bits means the view model or its flag may have changed, so
        // visibility is recomputed.
        if ((dirtyFlags & 7L) != 0L) {
            {
                S_2 multipleLoadLive = null;
                if (localViewModel != null) {
                    multipleLoadLive = localViewModel.multipleLoadLive;
                }
                // Re-registers the observer on the current live value, so swapping the view model
                // moves the observation with it.
                t(0, multipleLoadLive);

                Boolean multipleLoadValue = null;
                if (multipleLoadLive != null) {
                    multipleLoadValue = (Boolean) multipleLoadLive.d();
                }
                // A null model, null live value or null Boolean all count as a single load.
                isMultipleLoad = r_2.p(multipleLoadValue);
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= (isMultipleLoad) ? 80L : 40L;
            }
            // Two visibilities are always opposite, so exactly one set of controls shows.
            multipleLoadViewVisibility = (isMultipleLoad) ? View.VISIBLE : View.GONE;
            singleLoadViewVisibility = (isMultipleLoad) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 7L) != 0L) {
            // arrow buttons only for several images; confirm, name and title only for one
            this.confirmButton.setVisibility(singleLoadViewVisibility);
            this.nameLayout.setVisibility(singleLoadViewVisibility);
            this.titleView.setVisibility(singleLoadViewVisibility);
            this.leftButton.setVisibility(multipleLoadViewVisibility);
            this.rightButton.setVisibility(multipleLoadViewVisibility);
        }
    }
    @Override
    public final boolean h() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
