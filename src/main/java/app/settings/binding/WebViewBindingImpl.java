package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class WebViewBindingImpl extends WebViewBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363068, 1);
        sViewsWithIds.put(2131362047, 2);
        sViewsWithIds.put(2131363416, 3);
    }
    public long mDirtyFlags = -1L;

    public WebViewBindingImpl(View view) {
        this(view, r_2.k(view, 4, sViewsWithIds));
    }

    private WebViewBindingImpl(View view, Object[] objects) {
        super(view, (MaterialButton) objects[2], (WebView) objects[3]);
        // This view has no binding; the cast only checks its type.
        MaterialTextView description = (MaterialTextView) objects[1];
        ((ConstraintLayout) objects[0]).setTag(null);
        r(view);
        synchronized (this) {
            // The one bit only forces the first, empty binding pass.
            this.mDirtyFlags = 0x1L;
        }
        o();
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void e() {
        // Nothing is bound; the pass just clears the flags so h reports clean.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        // No observed fields, so no change ever marks this binding dirty.
        return false;
    }
}
