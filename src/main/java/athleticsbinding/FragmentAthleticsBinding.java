/*
 * Binds the athletics layout's four views and its view model. The abstract binding stores the
 * toolbar, filter button, refresh layout and list as final fields, all filled by the constructor.
 * It keeps the viewModel variable for its subclass to set, and offers static inflate and bind
 * entry points that all use the fragment_athletics layout.
 */
package athleticsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.athletics.R;
import com.branelor.media.athletics.ui.AthleticsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the athletics screen: the toolbar with the filter button and the refreshable list of
 * scores; viewModel is its variable.
 */
public abstract class FragmentAthleticsBinding extends ViewDataBinding {
    public final MaterialButton filterButton;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialToolbar toolbar;
    /**
     * Holds whatever setViewModel last stored; getViewModel returns null until then.
     */
    protected AthleticsViewModel mViewModel;

    /**
     * The views arrive already found by the subclass; localFieldCount tells ViewDataBinding how
     * many observable fields to track.
     */
    protected FragmentAthleticsBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton filterButton, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, MaterialToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.filterButton = filterButton;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(AthleticsViewModel viewModel);

    public AthleticsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot decides whether the inflated tree is added to root or only sized for it.
     */
    public static FragmentAthleticsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_athletics, root, attachToRoot);
    }

    /**
     * Inflates with no parent and without attaching, so the caller places the returned root
     * itself.
     */
    public static FragmentAthleticsBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_athletics, null, false);
    }

    /**
     * The cast requires view to be the root of an inflated fragment_athletics layout.
     */
    public static FragmentAthleticsBinding bind(View view) {
        return (FragmentAthleticsBinding) ViewDataBinding.bind(null, view, R.layout.fragment_athletics);
    }
}
