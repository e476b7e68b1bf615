/*
 * Holds the views of the streams screen together with its view model variable. The views are tabs,
 * a refreshable list, two progress views, an empty-results text, a subtitle text, a permission
 * view and a chip. Several views are also kept under a second name, and every field is final, so
 * each pair keeps pointing at the same view.
 */
package app.bindings;

import com.branelor.rooms.streams.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.PermissionEmbedded;
import com.branelor.core.ui.customviews.WaitListProgress;
import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.rooms.streams.ui.StreamsViewModel;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class StreamsTabsBinding extends ViewDataBinding {
    public final Chip chip;
    public final ImageView headerImage;
    public final PermissionEmbedded permissionView;
    public final WaitProgress progress;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TabLayout tabLayout;
    public final MaterialTextView emptyText;
    public final MaterialTextView subtitleText;
    public final WaitListProgress listProgress;
    /** The same views under the names the stream's coroutines (package streams) read them by. */
    public final Chip badgePill;
    public final RecyclerView rvStreamsList;
    public final MaterialTextView txtEmptyResults;
    public final WaitListProgress wlpProgressList;
    public final MaterialTextView titleView;
    public final Chip newButton;
    protected StreamsViewModel mViewModel;

    /**
     * Ten views arrive in a fixed order. The chip, recyclerView, both text views and listProgress
     * are also stored under the alias fields below.
     */
    public StreamsTabsBinding(View view, Chip chip, ImageView imageView, PermissionEmbedded permissionEmbedded, WaitProgress waitProgress, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout, MaterialTextView materialTextView, MaterialTextView materialTextView2, WaitListProgress waitListProgress) {
        // The 3 reserves three observable-field slots in the base binding.
        super(null, view, 3);
        this.chip = chip;
        this.headerImage = imageView;
        this.permissionView = permissionEmbedded;
        this.progress = waitProgress;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.emptyText = materialTextView;
        this.subtitleText = materialTextView2;
        this.listProgress = waitListProgress;
        // badgePill and newButton are the chip, rvStreamsList is recyclerView, txtEmptyResults is
        // emptyText, wlpProgressList is listProgress and titleView is subtitleText. A change made
        // through either name reaches the one view.
        this.badgePill = chip;
        this.rvStreamsList = recyclerView;
        this.txtEmptyResults = materialTextView;
        this.wlpProgressList = waitListProgress;
        this.titleView = materialTextView2;
        this.newButton = chip;
    }

    public abstract void setViewModel(StreamsViewModel viewModel);

    public StreamsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, the view is returned unattached and only sized against root.
     */
    public static StreamsTabsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.streams_fragment, root, attachToRoot);
    }

    public static StreamsTabsBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.streams_fragment, null, false);
    }

    public static StreamsTabsBinding bind(View view) {
        // The cast assumes the view came from the streams fragment layout.
        return (StreamsTabsBinding) ViewDataBinding.bind(null, view, R.layout.streams_fragment);
    }
}
