/*
 * Shows one ImageEdit as an icon and forwards taps on it to the view model. Setting the item sets
 * bit 1, and the next pass gives the image a selected background when the item is selected and
 * copies its description. Setting the view model sets bit 2 and only matters when a tap arrives.
 * Bit 4, set at construction and by invalidateAll, also attaches the click listener.
 */
package app.imageeditor.binding;

import com.branelor.app.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.imageeditor.ImageEditorViewModel;

import androidx.appcompat.content.res.AppCompatResources;

import callback.ClickListener;

import app.imageedit.ImageEdit;
import app.ui.listeners.ClickDispatcher;

public final class ImageEditorIconBindingImpl extends ImageEditorIconBinding implements ClickListener {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    /**
     * Set on the root as its click listener and given this binding as its ClickListener; it is
     * created once per binding.
     */
    public final ClickDispatcher callback;

    static {
        viewIdMap = new SparseIntArray();
        // Only slot 2, the second image view, is found by id; slots 0 and 1 are found by their
        // binding tags.
        viewIdMap.put(2131362507, 2);
    }

    public ImageEditorIconBindingImpl(View view) {
        this(view, mapBindings(null, view, 3, null, viewIdMap));
    }

    // the layout's views are looked up once and handed to the binding
    private ImageEditorIconBindingImpl(View view, Object[] bindings) {
        super(view, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2]);
        dirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        setRootTag(view);
        this.callback = new ClickDispatcher(1, 5, this);
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ImageEdit localItem = this.item;
        Drawable selectedBackground = null;
        String imageDescription;
        // Mask 5 means item changed (1) or full refresh (4); a view model change alone (2) leaves
        // the image untouched.
        if ((dirtyFlags & 5L) != 0L) {
            boolean selected;
            // A null item reads as not selected with no description, so the background and content
            // description are cleared.
            if (localItem != null) {
                selected = localItem.getSelected();
                imageDescription = localItem.getImageDescription();
            } else {
                selected = false;
                imageDescription = null;
            }
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= (selected) ? 16L : 8L;
            }
            // Unselected items leave selectedBackground null, and setBackground(null) removes a
            // background left from an earlier item.
            if (selected) {
                selectedBackground = AppCompatResources.getDrawable(imageView.getContext(), 2131231342);
            }
        } else {
            imageDescription = null;
        }
        // The listener is attached only on a full-refresh pass, the first one included; later item
        // or view model changes keep the same listener.
        if ((dirtyFlags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 5L) != 0L) {
            this.imageView.setBackground(selectedBackground);
            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(imageDescription);
            }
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void setViewModel(ImageEditorViewModel variable) {
        this.viewModel = variable;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Both fields are read at tap time, so the latest item and view model are used; with no view
     * model nothing happens, and a null item is passed on as it is.
     */
    @Override
    public final void onClick(int sourceId) {
        final ImageEditorViewModel localViewModel = this.viewModel;
        final ImageEdit localItem = this.item;

        if (localViewModel != null) {
            localViewModel.selectEdit(localItem);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The item id sets bit 1 and schedules a rebind; the view model id goes through
        // setViewModel, which also notifies observers of BR.viewModel.
        if (BR.item == variableId) {
            this.item = (ImageEdit) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((ImageEditorViewModel) variable);
            return true;
        }
        return false;
    }
}
