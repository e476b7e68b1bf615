/*
 * Data binding base for a live feed entry's layout. Its constructor keeps the given views in
 * public final fields and hands root to ViewDataBinding with no binding component and no observed
 * fields. item and clickFunction are the layout's variables, and subclasses supply how the click
 * holder is bound.
 */
package app.profile.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.core.ui.customviews.ExpandableTextView;
import com.google.android.material.tabs.TabLayout;

import app.ui2.BlockHolder;
import livefeedmodel.LiveFeedItem;

/**
 * A live feed entry: its image pager with tab dots, title, description and subtitle.
 */
public abstract class DetailBindingBase extends ViewDataBinding {
    public final ImageView image;
    public final ConstraintLayout container;
    public final TabLayout childIndicator;
    public final TextView imageAlt;
    public final ExpandableTextView descriptionAlt;
    public final TextView subtitleAlt;
    public final ViewPager2 viewPager;
    /**
     * A public field with no setter here, so assigning it alone refreshes no view.
     */
    public LiveFeedItem item;
    public BlockHolder clickFunction;

    public DetailBindingBase(View root, ImageView image, ConstraintLayout container, TabLayout childIndicator, TextView imageAlt, ExpandableTextView descriptionAlt, TextView subtitleAlt, ViewPager2 viewPager) {
        super(null, root, 0);
        this.image = image;
        this.container = container;
        this.childIndicator = childIndicator;
        this.imageAlt = imageAlt;
        this.descriptionAlt = descriptionAlt;
        this.subtitleAlt = subtitleAlt;
        this.viewPager = viewPager;
    }

    /**
     * Subclasses keep the holder and bind it into the layout.
     */
    public abstract void setClickFunction(BlockHolder clickFunction);
}
