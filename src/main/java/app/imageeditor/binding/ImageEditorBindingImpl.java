/*
 * Switches the image editor between single-image controls and the multi-image arrow buttons,
 * following the view model's multiple-load live data. Setting the view model, a change of that
 * live data and invalidateAll each set one dirty bit and request a rebind. executeBindings then
 * reads the flag, re-registers the observer and sets five visibilities. A missing view model or a
 * null value counts as single-image.
 */
package app.imageeditor.binding;

import com.branelor.app.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.imageeditor.ImageEditorViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ImageEditorBindingImpl extends ImageEditorBinding {

    /**
     * Maps five view ids to slots 6 to 10; slots 0 to 5 are found by their binding tags instead.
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

    public ImageEditorBindingImpl(View view) {
        // Eleven views are collected; the array indices below are fixed by this layout.
        this(view, mapBindings(null, view, 11, null, viewIdMap));
    }

    // Argument order must follow the constructor; for example slot 5 is the left button and slot 4
    // the right. The app bar at slot 6 is looked up but not kept.
    private ImageEditorBindingImpl(View view, Object[] bindings) {
        this(view, (MaterialButton) bindings[5], (MaterialButton) bindings[4], (MaterialButton) bindings[3], (CoordinatorLayout) bindings[0], (CropImageView) bindings[9], (RecyclerView) bindings[8], (TextInputEditText) bindings[10], (TextInputLayout) bindings[2], (MaterialToolbar) bindings[7], (TextView) bindings[1]);
        dirtyFlags = -1L;
        // The temporary tags are cleared so these views are not treated as binding roots again.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout.setTag(null);
        this.nameLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Field 0 is the multiple-load live data registered in executeBindings; fieldId 0 means its
     * value as a whole changed, so bit 1 is set and returning true requests a rebind. Every other
     * call changes nothing and returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            LiveData multipleLoadLive = (LiveData) object;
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
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives while the views
        // update sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ImageEditorViewModel localViewModel = this.viewModel;
        boolean isMultipleLoad;
        int multipleLoadViewVisibility = 0;
        int singleLoadViewVisibility = 0;
        // Mask 7 covers bit 1 (live data changed), bit 2 (view model set) and bit 4 (full
        // refresh); for example a new view model sets 2, and 2 & 7 is nonzero, so the flag is read
        // again.
        if ((dirtyFlags & 7L) != 0L) {
            {
                LiveData multipleLoadLive = null;
                if (localViewModel != null) {
                    multipleLoadLive = localViewModel.multipleLoadLive;
                }
                // Registering under field 0 replaces the observer on any earlier live data, and
                // null just removes it; later updates reach onFieldChange once the binding has a
                // lifecycle owner.
                updateLiveDataRegistration(0, multipleLoadLive);

                Boolean multipleLoadValue = null;
                if (multipleLoadLive != null) {
                    multipleLoadValue = (Boolean) multipleLoadLive.getValue();
                }
                // safeUnbox turns a null value into false, so a live data with no value yet shows
                // the single-image controls.
                isMultipleLoad = safeUnbox(multipleLoadValue);
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= (isMultipleLoad) ? 80L : 40L;
            }
            // GONE rather than INVISIBLE, so hidden controls take no layout space.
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
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-refresh bit and lies inside mask 7, so the next pass recomputes
            // every visibility even before any view model is set.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; any other id returns false so the caller knows it was
        // not handled. Bit 2 makes the next pass read the new view model's live data.
        if (BR.viewModel == variableId) {
            this.viewModel = (ImageEditorViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            requestRebind();
            return true;
        }
        return false;
    }
}
