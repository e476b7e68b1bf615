/*
 * Binds a card to a HomeValsaLinUI item and a HomeViewModel. executeBindings copies the item's
 * author and content into the icon and label content descriptions. A click on the root layout
 * launches a FeedSubscriptionJob for the item's id in the view model's scope. In
 * pendingDirtyFlags, bit 4 means rebind everything and bit 2 a new view model; a new item goes
 * through invalidateAll. The flags are swapped out under the object lock so that concurrent
 * setters don't lose updates.
 */
package app.home.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import com.branelor.media.BR;
import com.branelor.media.home.ui.HomeViewModel;
import com.google.android.material.textview.MaterialTextView;

import home.FeedSubscriptionJob;
import app.home.model2.HomeValsaLinUI;
import app.ui.listeners.ClickDispatcher;
import clicks.ClickHandler;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

public final class MediaCardBindingImpl extends AbstractMediaCardBinding implements ClickHandler {
    public long pendingDirtyFlags = -1L;
    public final ClickDispatcher clickCallback;

    public MediaCardBindingImpl(View root) {
        // mapBindings finds three tagged views: index 0 is the root layout, 1 the icon and 2 the
        // label.
        this(root, mapBindings(null, root, 3, null, null));
    }

    private MediaCardBindingImpl(final View root, final Object[] views) {
        super(root, (ConstraintLayout) views[0], (ImageView) views[1], (MaterialTextView) views[2]);
        // Clears the tags mapBindings used to locate the views; setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag((Object)null);
        this.iconView.setTag((Object)null);
        this.labelView.setTag((Object)null);
        setRootTag(root);
        // Root-layout clicks reach onClick through this dispatcher, with this binding as its
        // handler.
        this.clickCallback = new ClickDispatcher(1, 11, this);
        synchronized (this) {
            // Bit 4 makes the first executeBindings attach the click listener and fill the
            // descriptions.
            this.pendingDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // The item and view model are read at click time, so the listener needs no rebinding when
        // they change. A click with either one unset does nothing.
        HomeValsaLinUI feedItem = this.item;
        HomeViewModel model = this.viewModel;
        if (model != null && feedItem != null) {
            Long id = feedItem.getId();
            // viewModelScope ties the job to the view model, so the job is cancelled when the view
            // model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FeedSubscriptionJob(model, id).subscribe(continuation));
        }
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.pendingDirtyFlags;
            this.pendingDirtyFlags = 0L;
        }

        HomeValsaLinUI feedItem = this.item;
        // Mask 5 covers bits 1 and 4. A view-model-only change (bit 2) leaves dirty at 0 and skips
        // the description update.
        long dirty = 5L & flags;
        String author;
        String content;
        if (dirty != 0L && feedItem != null) {
            author = feedItem.getAuthor();
            content = feedItem.getContent();
        } else {
            content = null;
            author = null;
        }

        if ((flags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }

        // Content descriptions need SDK level 4 or higher; a null item clears them.
        if (dirty != 0L && getBuildSdkInt() >= 4) {
            this.iconView.setContentDescription(author);
            this.labelView.setContentDescription(content);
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
    public final void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.pendingDirtyFlags |= 2L;
        }

        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.item == variableId) {
            this.item = (HomeValsaLinUI) variable;
            invalidateAll();
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
