package app.ui.binding;

import android.view.View;

import androidx.databinding.r_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds a pager, its tabs and a title with no bound data.
 */
public abstract class TabPagerBinding extends r_2 {


    public final ViewPager2 pager;
    public final TabLayout tabs;
    public final MaterialTextView titleText;
    public TabPagerBinding(View view, ViewPager2 pager, TabLayout tabs, MaterialTextView titleText) {
        super(0, view, null);
        this.pager = pager;
        this.tabs = tabs;
        this.titleText = titleText;
    }
}
