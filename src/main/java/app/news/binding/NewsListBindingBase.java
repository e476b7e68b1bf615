/*
 * Base binding for the news list screen, keeping final references to the coordinator root, the
 * toolbar, a text view, the swipe-refresh layout and the recycler view, plus the viewModel that
 * the subclass observes.
 */
package app.news.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.news.ui.NewsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class NewsListBindingBase extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final CoordinatorLayout rootLayout;
    public final MaterialToolbar toolbar;
    public final MaterialTextView titleView;
    public final RecyclerView recyclerView;
    /**
     * Not final: NewsListBinding sets it in setVariable before rebinding.
     */
    public NewsViewModel viewModel;

    public NewsListBindingBase(View view, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView2, SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar materialToolbar, MaterialTextView materialTextView) {
        // Two local field slots, matching the subclass's LiveData registrations at 0 and 1.
        super(null, view, 2);
        this.rootLayout = coordinatorLayout;
        this.recyclerView = recyclerView2;
        this.refreshLayout = swipeRefreshLayout;
        this.toolbar = materialToolbar;
        this.titleView = materialTextView;
    }
}
