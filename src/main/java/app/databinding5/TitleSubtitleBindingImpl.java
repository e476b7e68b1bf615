package app.databinding5;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.r_2;

public final class TitleSubtitleBindingImpl extends TitleSubtitleBinding {
    public long dirtyFlags = -1L;

    /**
     * The root views hold three bound children: index 2 is the title, 1 the subtitle, 0 the
     * container.
     */
    public TitleSubtitleBindingImpl(View[] views) {
        this(views, r_2.l(views, 3, null));
    }

    private TitleSubtitleBindingImpl(View[] views, Object[] bindings) {
        super(views[0], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (View) bindings[0]);
        titleView.setTag(null);
        subtitleView.setTag(null);
        container.setTag(null);
        s(views);
        synchronized (this) {
            // Dirty flag 1 forces one initial pass when o() runs.
            dirtyFlags = 1L;
        }
        o();
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void e() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}
