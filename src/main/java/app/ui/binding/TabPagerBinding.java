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
}
