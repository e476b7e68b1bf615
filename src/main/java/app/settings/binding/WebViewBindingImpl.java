/*
 * Concrete binding with no variables and no observed fields; it only locates its views and keeps a
 * single dirty bit. The constructor and invalidateAll set 0x1, so hasPendingBindings reports true
 * until executeBindings runs and clears it.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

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
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private WebViewBindingImpl(View view, Object[] objects) {
        // Slot 2 is the button and slot 3 the WebView, both located through sViewsWithIds.
        super(view, (MaterialButton) objects[2], (WebView) objects[3]);
        // This view has no binding; the cast only checks its type.
        MaterialTextView description = (MaterialTextView) objects[1];
        ((ConstraintLayout) objects[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected final void executeBindings() {
        // Nothing is bound, so a pass only clears the pending bit.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so no change can need a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // No variable is held, so every id returns false.
        return false;
    }
}
