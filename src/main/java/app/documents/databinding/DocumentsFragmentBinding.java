/*
 * Abstract binding for the documents list screen. It holds the back button, progress, list,
 * refresh layout, breadcrumb trail, toolbar and empty text, plus the list view model. Three of
 * those views are also exposed under a second set of names. DocumentsFragmentBinding2 locates the
 * views and implements the bindings.
 */
package app.documents.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.core.ui.customviews.breadcrumb.BreadCrumbView;
import com.branelor.materials.documents.ui.DocumentsListViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DocumentsFragmentBinding extends ViewDataBinding {

	public final MaterialButton backButton;
	public final WaitProgress progress;
	public final RecyclerView recyclerView;
	public final SwipeRefreshLayout refreshLayout;
	public final BreadCrumbView breadCrumb;
	public final MaterialToolbar toolbar;
	public final MaterialTextView emptyText;

	public DocumentsListViewModel viewModel;

	/** The trail, the empty-list message and the progress, as the documents' collectors name them. */
	public final BreadCrumbView breadCrumbView;
	public final MaterialTextView emptyView;
	public final WaitProgress empty;

	/** The selection bar over the list ("Save to device"). */
	public documents.SelectableToolbar selectableToolbar;

	public DocumentsFragmentBinding(
		View view,
		MaterialButton backButton,
		WaitProgress progress,
		RecyclerView recyclerView,
		SwipeRefreshLayout refreshLayout,
		BreadCrumbView breadCrumb,
		MaterialToolbar toolbar,
		MaterialTextView emptyText
	) {
		// Three observable slots, used by DocumentsFragmentBinding2 for the selected folder, the
		// view state and the refreshing flow.
		super(null, view, 3);

		this.backButton = backButton;
		this.progress = progress;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
		this.breadCrumb = breadCrumb;
		this.toolbar = toolbar;
		this.emptyText = emptyText;
		// These aliases point to the same instances as breadCrumb, emptyText and progress. Note
		// that empty is the progress view, not the empty text.
		this.breadCrumbView = breadCrumb;
		this.emptyView = emptyText;
		this.empty = progress;
	}
}
