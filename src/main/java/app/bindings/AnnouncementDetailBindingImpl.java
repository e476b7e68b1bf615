/*
 * Copies an announcement item and a subtitle into the detail screen's views, and turns a toolbar
 * navigation tap into a dismiss on the view model. Each setter stores its value, ORs one bit into
 * dirtyFlags under the lock and requests a rebind. executeBindings then takes and zeroes the flags
 * and refreshes only the groups whose mask matches. Bit 2 marks the item, 4 the subtitle and 8 the
 * view model. Bit 16 marks a full bind, which the constructor and invalidateAll set.
 */
package app.bindings;

import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel;
import com.branelor.app.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.WaitProgress;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.listeners.ClickDispatcher;
import app.ui2.ViewModelEventBase;
import listener.ClickHandler;
import app.rooms.streams.model.ExpandableItem;
import app.rooms.streams.model.ImageInfo;

import java.util.List;

/**
 * Generated binding for the announcement detail layout; the bits in dirtyFlags decide which groups
 * of views are refreshed in executeBindings().
 */
public final class AnnouncementDetailBindingImpl extends AnnouncementDetailBinding implements ClickHandler {
    /**
     * Maps each key to a slot of the 12-entry array that mapBindings fills. The constructor reads
     * slots 8 to 11 from it as the scroll view, title text, icon and progress.
     */
    public static final SparseIntArray viewIds;

    public final ClickDispatcher navigationClickListener;
    /**
     * The constructor overwrites this with 16 before any bind runs.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(2131361938, 7);
        viewIds.put(2131361932, 8);
        viewIds.put(2131363121, 9);
        viewIds.put(2131363091, 10);
        viewIds.put(2131362763, 11);
    }

    public AnnouncementDetailBindingImpl(View view) {
        this(view, mapBindings(null, view, 12, null, viewIds));
    }

    private AnnouncementDetailBindingImpl(View view, Object[] objArr) {
        // The casts follow the slot order of the layout: slot 1 is the toolbar, 2 the date text
        // and 6 the list. A slot holding another view type fails here with ClassCastException.
        super(view, (NestedScrollView) objArr[8], (RecyclerView) objArr[6], (ImageView) objArr[3], (WaitProgress) objArr[11], (MaterialToolbar) objArr[1], (ImageView) objArr[10], (TextView) objArr[9], (TextView) objArr[2], (TextView) objArr[4], (TextView) objArr[5]);
        this.recyclerView.setTag(null);
        this.headerImage.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        this.toolbar.setTag(null);
        this.dateText.setTag(null);
        this.authorText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        // The navigation click is routed back to _internalCallbackOnClick through this listener.
        this.navigationClickListener = new ClickDispatcher(1, 15, this);
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        ViewModelEventBase viewModelEventBase = this.mViewModel;
        if (viewModelEventBase != null) {
            viewModelEventBase.emitDismiss();
        }
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step keeps any bit a setter sets during this
        // pass for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ExpandableItem announcementItem = this.mItem;
        String subtitle = this.mSubtitle;
        // 18: the item changed
        long itemChanged = 18L & dirtyFlags;
        boolean attachmentsVisible = false;
        String imageUrl = null;
        String title;
        boolean descriptionVisible;
        String label;
        if (itemChanged != 0L) {
            ImageInfo imageInfo;
            List attachments;
            String description;
            // A null item leaves every derived value null, so the texts are cleared and the header
            // loader gets a null url and title.
            if (announcementItem != null) {
                imageInfo = announcementItem.imageInfo;
                attachments = announcementItem.attachments;
                label = announcementItem.label;
                description = announcementItem.description;
            } else {
                description = null;
                imageInfo = null;
                attachments = null;
                label = null;
            }
            if (imageInfo != null) {
                imageUrl = imageInfo.imageUrl;
                title = imageInfo.title;
            } else {
                title = null;
            }
            // A null attachment list counts as not empty and keeps the list visible; only a list
            // with zero entries hides it. A null description likewise keeps the subtitle text
            // visible, while an empty string hides it.
            boolean attachmentsEmpty = attachments != null ? attachments.isEmpty() : false;
            boolean descriptionEmpty = false;
            if (description != null) {
                descriptionEmpty = description.isEmpty();
            }
            descriptionVisible = !descriptionEmpty;
            attachmentsVisible = !attachmentsEmpty;
        } else {
            descriptionVisible = false;
            imageUrl = null;
            label = null;
            title = null;
        }
        // 20: the subtitle changed
        long subtitleChanged = 20L & dirtyFlags;
        if (itemChanged != 0L) {
            adapters.BindingAdapters.setVisible(this.recyclerView, attachmentsVisible);
            app.ui2.AppUtilsKtKt.loadInitialsImage(this.headerImage, imageUrl, title);
            TextViewBindingAdapter.setText(this.dateText, title);
            TextViewBindingAdapter.setText(this.authorText, label);
            adapters.BindingAdapters.setVisible(this.subtitleText, descriptionVisible);
            // Content descriptions repeat the texts, and are set only when the SDK level is 4 or
            // higher.
            if (getBuildSdkInt() >= 4) {
                this.headerImage.setContentDescription(title);
                this.dateText.setContentDescription(title);
                this.authorText.setContentDescription(label);
            }
        }
        if (subtitleChanged != 0L) {
            this.toolbar.setSubtitle(subtitle);
        }
        // Only bit 16 re-attaches the listener. Example: after setItem the flags are 2, so 18&2 =
        // 2 runs the item group, while 20&2 and 16&2 are 0 and the toolbar is left alone.
        if ((16L & dirtyFlags) != 0L) {
            this.toolbar.setNavigationOnClickListener(this.navigationClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            // Bit 4 is the subtitle flag tested by the mask of 20 in executeBindings().
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.subtitle);
        requestRebind();
    }

    @Override
    public final void setItem(ExpandableItem item) {
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    public final void setViewModel(AnnouncementDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // No mask in executeBindings includes bit 8. The view model is read at tap time by the
            // click callback instead.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BR.item == variableId) {
            setItem((ExpandableItem) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AnnouncementDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them. 16 alone passes all three masks (18,
            // 20 and 16), so the next pass redoes every group.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }
}
