/*
 * Binding for the news list screen: it puts the current school's name in the toolbar subtitle and
 * the current section's name in the toolbar title, reading both from LiveData on viewModel. Each
 * LiveData is observed through a local field slot; a change there marks a dirty bit, the library
 * schedules a rebind, and executeBindings updates only the toolbar text whose bits are set.
 */
package app.news.binding;

import schools.DiningHeaderInfo;
import schools.School;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.BR;
import com.branelor.media.news.ui.NewsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class NewsListBinding extends NewsListBindingBase {
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 1 means the school LiveData changed, bit 2 that the section LiveData changed, and 8
     * means rebind all; masks 13 and 14 each pick one LiveData's bit plus the catch-all bits.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();

        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131361938, 2);
        sparseIntArray.put(2131362949, 3);
        sparseIntArray.put(2131363246, 4);
        sparseIntArray.put(2131362854, 5);
    }

    public NewsListBinding(View view) {
        this(view, mapBindings(null, view, 6, null, viewIdMap));
    }

    @Override
    protected final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewsViewModel newsViewModel = this.viewModel;
        School school = null;
        String str = null;
        String str2 = null;
        DiningHeaderInfo diningHeaderInfo = null;
        // For example, when the school LiveData emits, dirtyFlags is 1; 1 & 13 is 1, so the
        // subtitle is refreshed, while 1 & 14 is 0, so the title is left alone.
        if ((15 & j) != 0) {
            LiveData liveData = null;
            if ((j & 13) != 0) {
                if (newsViewModel != null) {
                    liveData = newsViewModel.getCurrentSchoolState();
                }
                // Registers slot 0 as an observer of this LiveData, replacing any earlier one; a
                // null viewModel passes null, which drops the registration.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    school = (School) liveData.getValue();
                }
            }
            LiveData liveData2 = null;
            if ((j & 13) != 0) {
                if (school != null) {
                    str = school.getName();
                } else {
                    str = null;
                }
            }
            if ((j & 14) != 0) {
                if (newsViewModel != null) {
                    liveData2 = newsViewModel.getCurrentSectionState();
                }
                updateLiveDataRegistration(1, liveData2);
                if (liveData2 != null) {
                    diningHeaderInfo = (DiningHeaderInfo) liveData2.getValue();
                }
                String diningHeaderInfo2 = null;
                if (diningHeaderInfo != null) {
                    diningHeaderInfo2 = diningHeaderInfo.getName();
                }
                str2 = diningHeaderInfo2;
            }
        }
        // A null viewModel, LiveData or value reaches this point as a null subtitle or title,
        // which clears it.
        long j2 = j & 13;
        if (j2 != 0) {
            this.toolbar.setSubtitle(str);
        }
        if ((j & 14) != 0) {
            this.toolbar.setTitle(str2);
        }
    }

    @Override
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        // i is the local slot (0 for school, 1 for section); i2 of 0 means the whole value
        // changed, and returning true asks the library to rebind.
        if (i == 0) {
            LiveData schoolData = (LiveData) obj;
            return onLoadingChanged(i2);
        }
        if (i != 1) {
            return false;
        }
        LiveData liveData = (LiveData) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 1 for the school slot when the whole value changed; any other field id changes
     * nothing.
     */
    public final boolean onLoadingChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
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

    private NewsListBinding(View view, Object[] objArr) {
        super(view, (CoordinatorLayout) objArr[0], (RecyclerView) objArr[5], (SwipeRefreshLayout) objArr[3], (MaterialToolbar) objArr[1], (MaterialTextView) objArr[4]);
        AppBarLayout appBarLayout = (AppBarLayout) objArr[2];
        // Starts fully dirty, then is narrowed to 8 before the first rebind is requested.
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.viewModel == variableId) {
            this.viewModel = (NewsViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
