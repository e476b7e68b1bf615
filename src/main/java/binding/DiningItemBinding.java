/*
 * Binds one dining list row to an AlertItem and shows it as selected when its id equals the id of
 * the view model's selected item. Setters and the one observed LiveData OR bits into dirtyFlags: 1
 * for the selected item in slot 0, 2 for the item, 4 and 8 for the unselected and selected style
 * ids, 16 for the view model and 32 for a full rebind. executeBindings() then writes the row text
 * and picks the title's text appearance. For unselected rows it also hides the detail and divider.
 * A tap on the row sends the item's id back to the view model through onClick.
 */
package binding;

import com.branelor.app.BR;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.ui.listeners.ClickDispatcher;
import com.branelor.media.dining.ui.DiningViewModel;
import callbacks.DiningClickHandler;
import items.AlertItem;
import schools.FeedFilter;

public final class DiningItemBinding extends DiningItemBindingBase implements DiningClickHandler {

    /**
     * Built once with this binding as handler and set on the root only when bit 32 is set, that is
     * on the first pass or after invalidateAll().
     */
    public final ClickDispatcher clickListener;
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public DiningItemBinding(View view) {
        this(view, mapBindings(null, view, 5, null, null));
    }

    private DiningItemBinding(View view, Object[] objArr) {
        // With no id map, slot 0 of the array is the root, followed by the divider, detail,
        // subtitle and title in slots 1 to 4.
        super(view, (TextView) objArr[4], (TextView) objArr[3], (TextView) objArr[2], (View) objArr[1]);
        ConstraintLayout root = (ConstraintLayout) objArr[0];
        this.rootLayout = root;
        root.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.divider.setTag(null);
        setRootTag(view);
        this.clickListener = new ClickDispatcher(1, 8, this);
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * sourceId is not read, so every source does the same. With no view model the tap does
     * nothing, and with no item null is passed as the id.
     */
    @Override
    public final void onClick(int sourceId) {
        // The clicked item becomes the view model's selection.
        AlertItem item = this.mItem;
        DiningViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.selectItemById(item != null ? item.getId() : null);
        }
    }

    /**
     * Only slot 0, the selected item, is observed. Property id 0 sets bit 1, which hits the 0x33
     * visibility and 0x3f style masks but not the 0x22 text mask.
     */
    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        LiveData s_2 = (LiveData) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Masks: 0x22 (2, 32) rewrites the texts, 0x33 (1, 2, 16, 32) sets detail and divider
     * visibility, and 0x3f (any bit) recomputes the selection and title style. Example: with item
     * id 7 and selected id 7, selected is true, visibility stays 0 (VISIBLE) and mSelectedStyleId
     * is chosen. With a selected id of 3, the row goes INVISIBLE, which keeps its space, and
     * mUnselectedStyleId is chosen.
     */
    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AlertItem item = this.mItem;
        Integer unselectedStyleId = this.mUnselectedStyleId;
        Integer selectedStyleId = this.mSelectedStyleId;
        DiningViewModel viewModel = this.mViewModel;
        long changed = dirtyFlags & 0x3fL;
        String name = null;
        String subtitle = null;
        String detail = null;
        boolean selected = false;
        int detailVisibility = 0;
        if (changed != 0L) {
            if ((dirtyFlags & 0x22L) != 0L && item != null) {
                name = item.getTitle();
                subtitle = item.getDescription();
                detail = item.getAlert();
            }
            long itemId = item != null ? item.getId() : 0L;
            LiveData selectedData = viewModel != null ? viewModel.getSelectedItem() : null;
            // Re-registered on every pass, so a new view model's selection is observed and the old
            // one is dropped.
            updateLiveDataRegistration(0, selectedData);
            FeedFilter selectedItem = selectedData != null ? (FeedFilter) selectedData.getValue() : null;
            // The item is selected when its id matches the view model's selected item
            selected = (selectedItem != null ? selectedItem.getId() : 0L) == itemId;
            if (changed != 0L) {
                dirtyFlags |= selected ? 128L : 64L;
            }
            if ((dirtyFlags & 0x33L) != 0L) {
                dirtyFlags |= selected ? 512L : 256L;
            }
            if ((dirtyFlags & 0x33L) != 0L && !selected) {
                detailVisibility = View.INVISIBLE;
            }
        }
        long styleChanged = dirtyFlags & 0x3fL;
        int textAppearance = 0;
        if (styleChanged != 0L) {
            Integer styleId = selected ? selectedStyleId : unselectedStyleId;
            // A null style id leaves textAppearance at 0, which is still passed to
            // setTextAppearance.
            if (styleId != null) {
                textAppearance = styleId;
            }
        }
        if ((0x20L & dirtyFlags) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((0x22L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, name);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.detailView, detail);
        }
        // setTextAppearance(int) exists only from API 23, so on older builds the title style is
        // not changed.
        if (styleChanged != 0L && getBuildSdkInt() >= 23) {
            this.titleView.setTextAppearance(textAppearance);
        }
        if ((dirtyFlags & 0x33L) != 0L) {
            this.detailView.setVisibility(detailVisibility);
            this.divider.setVisibility(detailVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Sets bit 4, which the 0x3f mask turns into a fresh style choice on the next pass.
     * setVariable with BR.unselectedStyleId runs the same steps with the caller's value.
     */
    @Override
    public final void applyUnselectedStyle() {
        // Bit 4 and the property change notify observers of this property before the rebind is
        // scheduled.
        this.mUnselectedStyleId = 2132083164;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.unselectedStyleId);
        requestRebind();
    }

    /**
     * Same steps as applyUnselectedStyle, but for the selected style and bit 8.
     */
    @Override
    public final void applySelectedStyle() {
        this.mSelectedStyleId = 2132083175;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.selectedStyleId);
        requestRebind();
    }

    /**
     * Bit 2 reaches the text, visibility and style masks, so a reused row gets new text and a
     * fresh selection check.
     */
    @Override
    public final void setItem(AlertItem item) {
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    /**
     * Bit 16 misses the 0x22 text mask, so a new view model updates selection, visibility and
     * style but leaves the row text as it is.
     */
    @Override
    public final void setViewModel(DiningViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Returns true for the four known ids and false for any other. Style ids are stored exactly as
     * given, null included.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((AlertItem) variable);
        } else if (BR.unselectedStyleId == variableId) {
            this.mUnselectedStyleId = (Integer) variable;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(BR.unselectedStyleId);
            requestRebind();
        } else if (BR.selectedStyleId == variableId) {
            this.mSelectedStyleId = (Integer) variable;
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            notifyPropertyChanged(BR.selectedStyleId);
            requestRebind();
        } else if (BR.viewModel == variableId) {
            setViewModel((DiningViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Bit 32 is in every mask and also re-sets the click listener.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }
}
