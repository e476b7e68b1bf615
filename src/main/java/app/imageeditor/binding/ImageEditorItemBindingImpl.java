/*
 * Binds a list item whose root, when tapped, posts the item's position to the view model's
 * uploadProgress live data. The position (bit 1) and view model (bit 2) are only stored and read
 * at tap time. The one visible effect, attaching the click listener, happens on a full-refresh
 * pass (bit 4).
 */
package app.imageeditor.binding;

import com.branelor.app.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.imageeditor.ImageEditorViewModel;

import callback.ClickListener;

import app.ui.listeners.ClickDispatcher;

public final class ImageEditorItemBindingImpl extends ImageEditorItemBinding implements ClickListener {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    public final ClickDispatcher callback;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362457, 1);
    }

    public ImageEditorItemBindingImpl(View view) {
        // The root in slot 0 is the only view kept; the view mapped to slot 1 is found and
        // dropped.
        super(view, (ConstraintLayout) mapBindings(null, view, 2, null, viewIdMap)[0]);
        dirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.callback = new ClickDispatcher(1, 5, this);
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 4 is the full-refresh bit set by the constructor and invalidateAll; position or view
        // model changes alone run a pass that does nothing.
        if ((dirtyFlags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(this.callback);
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

    /**
     * postValue hands the position over for delivery on the main thread; a null position is posted
     * as null, and with no view model the tap is ignored.
     */
    @Override
    public final void onClick(int sourceId) {
        Integer localDataPosition = this.position;
        ImageEditorViewModel localViewModel = this.viewModel;

        if (localViewModel != null) {
            localViewModel.uploadProgress.postValue(localDataPosition);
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
        if (BR.position == variableId) {
            this.position = (Integer) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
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
