package app.home.databinding;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;

import com.branelor.media.home.ui.HomeViewModel;

import home.EventFeedSync;
import adapters.BindingAdapters;
import app.ui.listeners.ClickDispatcher;
import clicks.ClickHandler;

/**
 * Header binding whose root click starts a feed sync; dirty bit 2 is the listener setup.
 */
public final class MediaHeaderBindingImpl extends AbstractMediaHeaderBinding implements ClickHandler {
    public long pendingDirtyFlags = -1L;
    public final ClickDispatcher clickCallback;

    public MediaHeaderBindingImpl(View root) {
        // Collects one view, the root layout, in slot 0.
        super(root, (ConstraintLayout) r_2.k(root, 1, null)[0]);
        this.rootLayout.setTag((Object)null);
        r(root);
        this.clickCallback = new ClickDispatcher(1, 11, this);
        synchronized (this) {
            // Bit 2 lets the first pass attach the click listener.
            this.pendingDirtyFlags = 2L;
        }

        this.o();
    }

    /**
     * Click is ignored until a view model is set.
     */
    @Override
    public final void onClick(int sourceId) {
        HomeViewModel model = this.viewModel;
        if (model != null) {
            BuildersKt.launch(BindingAdapters.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventFeedSync(model, null));
        }

    }

    /**
     * Takes and clears dirty bits under the lock, then sets the listener if bit 2 was among them.
     */
    @Override
    public final void e() {
        long flags;
        synchronized (this) {
            flags = this.pendingDirtyFlags;
            this.pendingDirtyFlags = 0L;
        }

        if ((flags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }

    }

    @Override
    public final boolean h() {
        synchronized (this) {
            if (this.pendingDirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    /**
     * Always false: no observed fields.
     */
    @Override
    public final boolean m(int fieldIndex, int fieldId, Object value) {
        return false;
    }
}
