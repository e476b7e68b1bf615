package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds a pager, its tabs and a title with no bound data.
 */
public abstract class TabPagerBinding extends ViewDataBinding {


    public final ViewPager2 pager;
    public final TabLayout tabs;
    public final MaterialTextView titleText;
    public TabPagerBinding(View view, ViewPager2 pager, TabLayout tabs, MaterialTextView titleText) {
        super(null, view, 0);
        this.pager = pager;
        this.tabs = tabs;
        this.titleText = titleText;
    }

    // The behaviour screen hands its view model and itself to the binding; the layout reads
    // neither, so they are only held here.
    private Object viewModel;
    private Object fragment;

    public Object getViewModel() {
        return viewModel;
    }

    public void setViewModel(Object viewModel) {
        this.viewModel = viewModel;
    }

    public Object getFragment() {
        return fragment;
    }

    public void setFragment(Object fragment) {
        this.fragment = fragment;
    }

    /** The title, under the name the behaviour screen reads it by. */
    public MaterialTextView getTitleView() {
        return titleText;
    }
}
