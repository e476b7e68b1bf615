/*
 * Binds one gallery page that has a single ZoomageView and no variables. setVariable rejects every
 * id, and a pass only clears the flag.
 */
package gallerybindings;

import android.view.View;

import com.jsibbold.zoomage.ZoomageView;

/**
 * One gallery page; the zoomable image is the root and the only bound view.
 */
public final class GalleryItemBinding extends app.gallery.databinding.GalleryItemBinding {
    public long dirtyFlags = -1L;

    public GalleryItemBinding(View root) {
        // One slot and no id table: the root itself is the only view, so bindings[0] is the
        // zoomable image.
        this(root, mapBindings(null, root, 1, null, null));
    }

    private GalleryItemBinding(View root, Object[] bindings) {
        super(root, (ZoomageView) bindings[0]);
        // Clears the tag that mapBindings found on the root before setRootTag marks the root as
        // this binding's.
        this.zoomImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
