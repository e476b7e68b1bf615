/*
 * Keeps the dining screen's toolbar and selected-item text views in step with a DiningViewModel,
 * using the data binding library's dirty-flag scheme. Setting the view model, calling
 * invalidateAll(), or a change in one of three observed LiveData values ORs a bit into dirtyFlags
 * and asks for a rebind. executeBindings() later takes and clears those bits and refreshes only
 * the views whose mask they hit. Bits 1, 2 and 4 stand for the school, selected item and section
 * LiveData in observer slots 0, 1 and 2, bit 8 for a new view model, and bit 16 for a full rebind.
 */
package binding;

import com.branelor.app.BR;
import schools.DiningHeaderInfo;
import schools.School;
import schools.FeedFilter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.dining.R;
import com.branelor.media.dining.ui.DiningViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class DiningFragmentBinding extends DiningFragmentBindingBase {

    /**
     * Maps ids of views found without a binding tag to their slots, 8 to 16, in the 17-entry array
     * that mapBindings() fills; slots 0 to 7 hold the root and the bound views.
     */
    public static final SparseIntArray idIndexMap;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.appBar, 8);
        sparseIntArray.put(R.id.firstContainer, 9);
        sparseIntArray.put(R.id.menuText, 10);
        sparseIntArray.put(R.id.scrollView, 11);
        sparseIntArray.put(R.id.secondContainer, 12);
        sparseIntArray.put(R.id.swipeRefresh, 13);
        sparseIntArray.put(R.id.recyclerView, 14);
        sparseIntArray.put(R.id.viewDivider, 15);
        sparseIntArray.put(R.id.actionButton, 16);
    }

    public DiningFragmentBinding(View view) {
        this(view, mapBindings(null, view, 17, null, idIndexMap));
    }

    private DiningFragmentBinding(View view, Object[] objArr) {
        // Array indexes follow mapBindings' numbering, not parameter order: titleView comes from
        // slot 3 and subtitleView from slot 2, for example.
        super(view, (AppCompatButton) objArr[16], (ConstraintLayout) objArr[9], (ConstraintLayout) objArr[12], (NestedScrollView) objArr[11], (RecyclerView) objArr[14], (SwipeRefreshLayout) objArr[13], (MaterialToolbar) objArr[1], (TextView) objArr[3], (TextView) objArr[2], (TextView) objArr[7], (TextView) objArr[6], (TextView) objArr[5], (TextView) objArr[4], (MaterialTextView) objArr[10], (View) objArr[15]);
        AppBarLayout appBar = (AppBarLayout) objArr[8];
        ((CoordinatorLayout) objArr[0]).setTag(null);
        this.toolbar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.timeView.setTag(null);
        this.locationView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Flag 16 marks the first bind, which forces every section of executeBindings() to run
            // once since each mask includes 0x10.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * i is the observer slot that fired and i2 a property id. Slots 0, 1 and 2 map to bits 1, 2
     * and 4, and only property id 0 marks anything, so other ids and unknown slots return false
     * and schedule no rebind.
     */
    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            LiveData s_2 = (LiveData) obj;
            return onSubtitleChanged(i2);
        }
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            LiveData s_2 = (LiveData) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            return false;
        }
        LiveData s_2 = (LiveData) obj;
        return onSelectedItemChanged(i2);
    }

    /**
     * Slot 0 watches the current school, whose name becomes the toolbar subtitle; bit 1 hits only
     * the 0x19 mask.
     */
    public final boolean onSubtitleChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 falls only within the 0x1a mask, so a selection change refreshes the item text views
     * without touching the toolbar.
     */
    public final boolean onSelectedItemChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Each section runs when its mask shares a bit with the snapshot: 0x19 (1, 8, 16) reads the
     * school, 0x1a (2, 8, 16) the selected item and 0x1c (4, 8, 16) the section. A selected-item
     * change leaves only bit 2, so 0x19 and 0x1c miss and both toolbar setters are skipped.
     */
    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change that arrives while views are
        // updated sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // With a null view model every value stays null, so the views get null text and each slot
        // is registered against null.
        DiningViewModel viewModel = this.mViewModel;
        String subtitle = null;
        String title = null;
        String itemTitle = null;
        String itemLocation = null;
        String itemDate = null;
        boolean hasTitle = false;
        boolean hasDate = false;
        boolean hasLocation = false;
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData schoolData = viewModel != null ? viewModel.getCurrentSchool() : null;
                // Registers the observable so its later changes reach onFieldChange(); passing null
                // stops watching the previous one.
                updateLiveDataRegistration(0, schoolData);
                // getValue() is null until the LiveData holds a value, which leaves the subtitle
                // null.
                School school = schoolData != null ? (School) schoolData.getValue() : null;
                if (school != null) {
                    subtitle = school.getName();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                LiveData itemData = viewModel != null ? viewModel.getSelectedItem() : null;
                updateLiveDataRegistration(1, itemData);
                FeedFilter item = itemData != null ? (FeedFilter) itemData.getValue() : null;
                if (item != null) {
                    itemTitle = item.getName();
                }
                hasDate = !TextUtils.isEmpty(itemDate);
                hasTitle = !TextUtils.isEmpty(itemTitle);
                hasLocation = !TextUtils.isEmpty(itemLocation);
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                LiveData headerData = viewModel != null ? viewModel.getCurrentSection() : null;
                updateLiveDataRegistration(2, headerData);
                DiningHeaderInfo headerInfo = headerData != null ? (DiningHeaderInfo) headerData.getValue() : null;
                if (headerInfo != null) {
                    title = headerInfo.getName();
                }
            }
        }
        // Setters run only for sections that were recomputed; other views keep their current text.
        if ((0x19L & dirtyFlags) != 0L) {
            this.toolbar.setSubtitle(subtitle);
        }
        if ((0x1cL & dirtyFlags) != 0L) {
            this.toolbar.setTitle(title);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            // Each text and its label are only shown when the text is not empty
            adapters.BindingAdapters.setVisible(this.titleView, hasTitle);
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            adapters.BindingAdapters.setVisible(this.subtitleView, hasTitle);
            adapters.BindingAdapters.setVisible(this.dateView, hasDate);
            TextViewBindingAdapter.setText(this.dateView, itemDate);
            adapters.BindingAdapters.setVisible(this.timeView, hasDate);
            adapters.BindingAdapters.setVisible(this.locationView, hasLocation);
            TextViewBindingAdapter.setText(this.locationView, itemLocation);
            adapters.BindingAdapters.setVisible(this.priceView, hasLocation);
        }
    }

    /**
     * Bit 8 lies in all three masks, so the next pass re-reads and re-registers all three LiveData
     * values from the new model.
     */
    @Override
    public final void setViewModel(DiningViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Accepts only BR.viewModel; any other id returns false and changes nothing. A value that is
     * not a DiningViewModel fails at the cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DiningViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Overwrites rather than ORs, since bit 16 alone is in every mask and so already refreshes
     * everything.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }
}
