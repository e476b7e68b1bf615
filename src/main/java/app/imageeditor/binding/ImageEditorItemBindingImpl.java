package app.imageeditor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;

import com.branelor.imageeditor.ImageEditorViewModel;

import callback.ClickListener;

import app.ui.listeners.ClickDispatcher;

/**
 * Binds one list row whose click reports its position to the view model.
 */
public final class ImageEditorItemBindingImpl extends ImageEditorItemBinding implements ClickListener {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    public final ClickDispatcher callback;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362457, 1);
    }

    public ImageEditorItemBindingImpl(View view) {
        super(view, (ConstraintLayout) r_2.k(view, 2, viewIdMap)[0]);
        // All bits set during construction so nothing reads as clean before setup finishes.
        dirtyFlags = -1;
        this.rootLayout.setTag(null);
        r(view);
        this.callback = new ClickDispatcher(1, 5, this);
        synchronized (this) {
            // Bit 4 only installs the click listener on the first rebind.
            dirtyFlags = 0x4L;
        }
        // Requests the first rebind.
        o();
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        // No observed fields, so no external change marks this binding dirty.
        return false;
    }

    @Override
    public final void e() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(this.callback);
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

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        Integer localDataPosition = this.position;
        ImageEditorViewModel localViewModel = this.viewModel;

        if (localViewModel != null) {
            // The position may be null if never set; it is passed on as is. Nothing happens
            // without a view model.
            localViewModel.uploadProgress.k(localDataPosition);
        }
    }
}
