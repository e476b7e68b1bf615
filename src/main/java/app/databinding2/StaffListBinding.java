/*
 * Declares the views of the staff list screen: the recycler, the pull-to-refresh layout, the
 * toolbar and the footer text. It also holds the StaffViewModel that StaffListBindingImpl reads to
 * fill the toolbar.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.staff.ui.StaffViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class StaffListBinding extends ViewDataBinding {
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialTextView footerText;
    public final MaterialToolbar toolbar;
    public StaffViewModel viewModel;

    public final RecyclerView recyclerView;

    public StaffListBinding(View root, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, MaterialToolbar toolbar, MaterialTextView footerText) {
        // The two local-field slots match the two LiveData values that StaffListBindingImpl
        // registers, at indexes 0 and 1.
        super(null, root, 2);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.footerText = footerText;

    }
}
