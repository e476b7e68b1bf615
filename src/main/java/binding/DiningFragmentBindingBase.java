/*
 * Holds the views of the dining screen layout for a binding subclass, with inflate and bind
 * helpers that create one from the dining_fragment layout resource. The subclass hands each view
 * to the constructor, which stores it in a final field. Several views are stored twice, under a
 * second set of names, so either name reaches the same object. The view model lives in mViewModel,
 * written by the subclass's setViewModel and read back by getViewModel.
 */
package binding;

import com.branelor.media.dining.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.dining.ui.DiningViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class DiningFragmentBindingBase extends ViewDataBinding {

    public final AppCompatButton actionButton;

    public final ConstraintLayout firstContainer;

    public final ConstraintLayout secondContainer;

    public final NestedScrollView scrollView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public final MaterialToolbar toolbar;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView dateView;

    public final TextView timeView;

    public final TextView locationView;

    public final TextView priceView;

    public final MaterialTextView menuText;

    public final View divider;

    /** The screen's views as the dining collectors name them (the same views as above). */
    public final ConstraintLayout clDiningFragment;
    public final ConstraintLayout clDiningFragmentDetails;
    public final NestedScrollView nsvDining;
    public final RecyclerView rvDiningFragment;
    public final View verticalSeparator;
    public final TextView btnDiningTitle;
    public final TextView tvDiningFragmentNoPosts;

    protected DiningViewModel mViewModel;

    /**
     * Parameter order is fixed by the subclass's super call: button, the two containers, scroll
     * view, list, refresh layout, toolbar, six text views, menu text and divider.
     */
    public DiningFragmentBindingBase(View view, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, NestedScrollView nestedScrollView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar materialToolbar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, MaterialTextView materialTextView, View view2) {
        // The last argument reserves three observer slots, matching the ids 0, 1 and 2 that the
        // subclass passes to updateLiveDataRegistration.
        super(null, view, 3);
        this.actionButton = appCompatButton;
        this.firstContainer = constraintLayout;
        this.secondContainer = constraintLayout2;
        this.scrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
        this.toolbar = materialToolbar;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.dateView = textView3;
        this.timeView = textView4;
        this.locationView = textView5;
        this.priceView = textView6;
        this.menuText = materialTextView;
        this.clDiningFragment = constraintLayout;
        this.clDiningFragmentDetails = constraintLayout2;
        this.nsvDining = nestedScrollView;
        this.rvDiningFragment = recyclerView;
        this.btnDiningTitle = materialTextView;
        // Unlike the other fields, this one is looked up by id when the binding is built, using
        // the app module's R class. It is null if the inflated tree holds no view with that id.
        this.tvDiningFragmentNoPosts = view.findViewById(com.branelor.app.R.id.tvDiningFragmentNoPosts);
        this.divider = view2;
        this.verticalSeparator = view2;
    }

    public abstract void setViewModel(DiningViewModel viewModel);

    public DiningViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The root is added to root only when attachToRoot is true; otherwise root, if given, still
     * supplies layout parameters.
     */
    public static DiningFragmentBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dining_fragment, root, attachToRoot);
    }

    /**
     * Inflates with no parent, so the root view is left detached.
     */
    public static DiningFragmentBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dining_fragment, null, false);
    }

    /**
     * Wraps a view already inflated from dining_fragment instead of inflating a new one.
     */
    public static DiningFragmentBindingBase bind(View view) {
        return (DiningFragmentBindingBase) ViewDataBinding.bind(null, view, R.layout.dining_fragment);
    }
}
