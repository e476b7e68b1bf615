/*
 * Binds a header whose only behaviour is its click. The root layout's listener is attached on the
 * first rebind and on any full rebind. A click launches EventFeedSync for the current
 * HomeViewModel in that model's scope. Bit 2 of pendingDirtyFlags is the only bit in use, and
 * setting the view model also goes through invalidateAll.
 */
package app.home.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import com.branelor.media.BR;
import com.branelor.media.home.ui.HomeViewModel;

import home.EventFeedSync;
import app.ui.listeners.ClickDispatcher;
import clicks.ClickHandler;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

public final class MediaHeaderBindingImpl extends AbstractMediaHeaderBinding implements ClickHandler {
    public long pendingDirtyFlags = -1L;
    public final ClickDispatcher clickCallback;

    public MediaHeaderBindingImpl(View root) {
        // mapBindings finds a single tagged view, the root layout at index 0.
        super(root, (ConstraintLayout) mapBindings(null, root, 1, null, null)[0]);
        this.rootLayout.setTag((Object)null);
        setRootTag(root);
        // Routes root-layout clicks back to onClick, with this binding as the handler.
        this.clickCallback = new ClickDispatcher(1, 11, this);
        synchronized (this) {
            this.pendingDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        HomeViewModel model = this.viewModel;
        // The view model is read when the click happens; if none is set, the click is ignored.
        if (model != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new EventFeedSync(model).sync(continuation));
        }

    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.pendingDirtyFlags;
            this.pendingDirtyFlags = 0L;
        }

        // Only a full rebind re-attaches the listener; nothing else here depends on the view
        // model.
        if ((flags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingDirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    protected final boolean onFieldChange(int fieldIndex, Object value, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.viewModel == variableId) {
            this.viewModel = (HomeViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
