/*
 * Binding for the title-subtitle layout when it inflates to several root views, as the View[]
 * constructor shows. It finds the three views by tag, clears those tags, tags every root with this
 * binding and schedules one pass. Nothing is bound, so passes only reset dirtyFlags.
 */
package app.databinding5;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public final class TitleSubtitleBindingImpl extends TitleSubtitleBinding {
    public long dirtyFlags = -1L;

    public TitleSubtitleBindingImpl(View[] views) {
        // No id map is passed, so all three slots are filled through view tags.
        this(views, mapBindings(null, views, 3, null, null));
    }

    private TitleSubtitleBindingImpl(View[] views, Object[] bindings) {
        // The first root becomes the binding root; slot 2 is the title, 1 is the subtitle and 0 is
        // the container.
        super(views[0], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (View) bindings[0]);
        titleView.setTag(null);
        subtitleView.setTag(null);
        container.setTag(null);
        setRootTag(views);
        synchronized (this) {
            // Dirty flag 1 forces one initial pass when requestRebind() runs.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }
}
