/*
 * Abstract data binding for the classwork list screen. It holds the screen's chip, image, title,
 * list, refresh layout, tabs, empty-state text and progress view as final fields set once by the
 * constructor, plus the ClassworkListViewModel variable. Callers set the view model through
 * setViewModel, which hands it to setVariable under BR.viewModel. Several getters give different
 * callers their own names for the same view, so one view can be reached through more than one
 * getter.
 */
package app.assignments.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.classwork.ui.ClassworkListViewModel;
import com.branelor.app.BR;
import com.branelor.core.ui.customviews.WaitListProgress;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class ClassworkListBinding extends ViewDataBinding {
    public final Chip chip;
    public final ImageView imageView;
    public ClassworkListViewModel mViewModel;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TabLayout tabLayout;
    public final MaterialTextView titleView;
    public final MaterialTextView emptyView;
    public final WaitListProgress progressView;

    public ClassworkListBinding(View view, Chip chip, ImageView imageView, MaterialTextView titleView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TabLayout tabLayout, MaterialTextView emptyView, WaitListProgress progressView) {
        // A local field count of 1 reserves one observer slot, which the implementation uses to
        // watch a single LiveData from the view model.
        super(null, view, 1);
        this.chip = chip;
        this.imageView = imageView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.emptyView = emptyView;
        this.progressView = progressView;
    }

    // The names the classwork list fragment reads these views and its view model under.

    public RecyclerView getAssignmentsList() {
        return recyclerView;
    }

    public ImageView getCreditsButton() {
        return imageView;
    }

    public SwipeRefreshLayout getPtrLayout() {
        return refreshLayout;
    }

    // The names the classwork list's load-state and badge renderers read these views under.

    public RecyclerView getRvAssignments() {
        // Returns the same RecyclerView as getAssignmentsList; both read the one recyclerView
        // field.
        return recyclerView;
    }

    public MaterialTextView getMtvAssignmentsNoPosts() {
        return emptyView;
    }

    public WaitListProgress getWlpProgressList() {
        return progressView;
    }

    public Chip getBadgePill() {
        return chip;
    }

    /**
     * Returns the same chip as getBadgePill, so the badge and the count text share one view.
     */
    public Chip getCountText() {
        return chip;
    }

    /** The "translated by Google" mark, shown while a loaded assignment shows its translation. */
    public ImageView getIvTranslatedByGoogle() {
        // Looked up in the root's view tree on every call, because this view is not among the
        // constructor's fields; it returns null when the layout has no view with that id.
        return getRoot().findViewById(com.branelor.app.R.id.ivTranslatedByGoogle);
    }

    public ClassworkListViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ClassworkListViewModel viewModel) {
        setVariable(BR.viewModel, viewModel);
    }
}
