/*
 * Base for the home screen binding. It holds fixed references to five constraint layouts, an image
 * view, two permission views, two recycler lists, the swipe refresh layout, tabs, toolbar and text
 * views, plus a mutable HomeViewModel. A subclass passes all of these views to the constructor.
 */
package app.home.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.PermissionEmbedded;
import com.branelor.media.home.ui.HomeViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class AbstractHomeFragmentBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ConstraintLayout tertiaryLayout;
    /**
     * Unlike the view fields this is not final, so it can be replaced after the binding is built.
     */
    public HomeViewModel viewModel;
    public final PermissionEmbedded primaryPermissionView;
    public final PermissionEmbedded secondaryPermissionView;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final ConstraintLayout primaryLayout;
    public final MaterialTextView textView;
    public final MaterialTextView secondaryTextView;
    public final MaterialTextView tertiaryTextView;
    public final MaterialTextView quaternaryTextView;
    public final ConstraintLayout quaternaryLayout;
    public final ConstraintLayout quinaryLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final MaterialTextView titleView;
    public final ConstraintLayout secondaryLayout;

    /**
     * The parameters come in a different order from the field declarations. Callers must follow
     * the parameter order: most view types repeat, so swapped arguments would still compile.
     */
    public AbstractHomeFragmentBinding(View view, ConstraintLayout primaryLayout, ConstraintLayout secondaryLayout,
            ConstraintLayout tertiaryLayout, ConstraintLayout quaternaryLayout, ConstraintLayout quinaryLayout,
            ImageView imageView, PermissionEmbedded primaryPermissionView, PermissionEmbedded secondaryPermissionView,
            RecyclerView primaryList, RecyclerView secondaryList, SwipeRefreshLayout refreshLayout, TabLayout tabLayout,
            MaterialToolbar toolbar, MaterialTextView titleView, MaterialTextView textView,
            MaterialTextView secondaryTextView, MaterialTextView tertiaryTextView,
            MaterialTextView quaternaryTextView) {
        // Passes no binding component and reserves five slots for observed fields that the
        // subclass tracks.
        super(null, view, 5);
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
        this.tertiaryLayout = tertiaryLayout;
        this.quaternaryLayout = quaternaryLayout;
        this.quinaryLayout = quinaryLayout;
        this.imageView = imageView;
        this.primaryPermissionView = primaryPermissionView;
        this.secondaryPermissionView = secondaryPermissionView;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.textView = textView;
        this.secondaryTextView = secondaryTextView;
        this.tertiaryTextView = tertiaryTextView;
        this.quaternaryTextView = quaternaryTextView;
    }
}
