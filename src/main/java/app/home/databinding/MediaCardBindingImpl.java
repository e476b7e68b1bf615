package app.home.databinding;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.r_2;

import com.branelor.media.home.ui.HomeViewModel;
import com.google.android.material.textview.MaterialTextView;

import home.FeedSubscriptionJob;
import adapters.BindingAdapters;
import app.home.model2.HomeValsaLinUI;
import app.ui.listeners.ClickDispatcher;
import clicks.ClickHandler;

/**
 * Card binding; bit 1 is the item, 2 the view model, 4 listener setup.
 */
public final class MediaCardBindingImpl extends AbstractMediaCardBinding implements ClickHandler {
    public long pendingDirtyFlags = -1L;
    public final ClickDispatcher clickCallback;

    public MediaCardBindingImpl(View root) {
        // Collects 3 views: root, icon and label in slots 0 to 2.
        Object[] views = r_2.k(root, 3, null);
        super(root, (ConstraintLayout) views[0], (ImageView) views[1], (MaterialTextView) views[2]);
        this.rootLayout.setTag((Object)null);
        this.iconView.setTag((Object)null);
        this.labelView.setTag((Object)null);
        r(root);
        this.clickCallback = new ClickDispatcher(1, 11, this);
        synchronized (this) {
            // Bit 4 alone, so the first pass only attaches the click listener.
            this.pendingDirtyFlags = 4L;
        }

        this.o();
    }

    /**
     * Subscribes only when both view model and item are present.
     */
    @Override
    public final void onClick(int sourceId) {
        HomeValsaLinUI feedItem = this.item;
        HomeViewModel model = this.viewModel;
        if (model != null && feedItem != null) {
            Long id = feedItem.id;
            BuildersKt.launch(BindingAdapters.getViewModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedSubscriptionJob(model, id, null));
        }
    }

    @Override
    public final void e() {
        long flags;
        synchronized (this) {
            flags = this.pendingDirtyFlags;
            this.pendingDirtyFlags = 0L;
        }

        HomeValsaLinUI feedItem = this.item;
        // Mask 5 covers item change and first setup.
        long dirty = 5L & flags;
        String author;
        String content;
        if (dirty != 0L && feedItem != null) {
            author = feedItem.author;
            content = feedItem.content;
        } else {
            content = null;
            author = null;
        }

        if ((flags & 4L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }

        // Only content descriptions change here; author goes on the icon and content on the label.
        if (dirty != 0L && r_2.L >= 4) {
            this.iconView.setContentDescription(author);
            this.labelView.setContentDescription(content);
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
     * Always false: nothing observed.
     */
    @Override
    public final boolean m(int fieldIndex, int fieldId, Object value) {
        return false;
    }

    @Override
    public final void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is outside mask 5, so a new view model alone updates no views.
            this.pendingDirtyFlags |= 2L;
        }

        this.d(38);
        this.o();
    }
}
