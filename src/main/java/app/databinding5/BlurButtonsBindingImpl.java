package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.branelor.core.ui.customviews.blurkit.BlurLayout;
import com.google.android.material.button.MaterialButton;

/**
 * dirtyFlags starts at 0 and no constructor raises it, so h() reports pending work only after
 * something else sets it.
 */
public final class BlurButtonsBindingImpl extends BlurButtonsBinding {
    public long dirtyFlags;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Id-to-slot map for slots 1 to 4; it is not used by the constructor shown, which takes
        // its views directly.
        final SparseIntArray sparseIntArray = new SparseIntArray();
        (sViewsWithIds = sparseIntArray).put(2131363335, 1);
        BlurButtonsBindingImpl.sViewsWithIds.put(2131363236, 2);
        BlurButtonsBindingImpl.sViewsWithIds.put(2131361976, 3);
        BlurButtonsBindingImpl.sViewsWithIds.put(2131361982, 4);
    }

    /**
     * The views are passed through in the same order as the parent's fields.
     */
    public BlurButtonsBindingImpl(final View view, final MaterialButton materialButton, final MaterialButton materialButton2, final BlurLayout blurLayout, final TextView textView, final TextView textView2) {
        super(view, materialButton, materialButton2, blurLayout, textView, textView2);
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean m(final int localFieldId, final int fieldId, final Object o) {
        return false;
    }
}
