/*
 * Holds the views of the announcement detail screen and its three binding variables: subtitle,
 * item and view model. The inflate and bind factories resolve to the announcement detail layout
 * and return the binding the library creates for it. Callers push values through the abstract
 * setters, and the concrete class turns them into view updates. The getters read back the
 * protected fields those setters fill.
 */
package app.bindings;

import com.branelor.rooms.streams.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel;
import com.google.android.material.appbar.MaterialToolbar;

import app.rooms.streams.model.ExpandableItem;

public abstract class AnnouncementDetailBinding extends ViewDataBinding {
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final ImageView headerImage;
    public final WaitProgress progress;
    public final MaterialToolbar toolbar;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView authorText;
    public final TextView subtitleText;

    protected String mSubtitle;
    protected ExpandableItem mItem;
    protected AnnouncementDetailViewModel mViewModel;


    /**
     * Views arrive in a fixed order, and the imageView parameter becomes iconImage. The 0 passed
     * on means no observable fields are tracked for this layout.
     */
    public AnnouncementDetailBinding(View view, NestedScrollView scrollView, RecyclerView recyclerView, ImageView headerImage, WaitProgress progress, MaterialToolbar toolbar, ImageView imageView, TextView titleText, TextView dateText, TextView authorText, TextView subtitleText) {
        super(null, view, 0);
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.headerImage = headerImage;
        this.progress = progress;
        this.toolbar = toolbar;
        this.iconImage = imageView;
        this.titleText = titleText;
        this.dateText = dateText;
        this.authorText = authorText;
        this.subtitleText = subtitleText;
    }

    public abstract void setSubtitle(String subtitle);

    public abstract void setItem(ExpandableItem item);

    public abstract void setViewModel(AnnouncementDetailViewModel viewModel);

    /**
     * Each getter returns what the concrete setter last stored in the matching protected field.
     */
    public String getSubtitle() {
        return mSubtitle;
    }

    public ExpandableItem getItem() {
        return mItem;
    }

    public AnnouncementDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Root and attachToRoot work as in LayoutInflater: with false, the view is sized against root
     * but not added to it.
     */
    public static AnnouncementDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.announcement_detail_fragment, root, attachToRoot);
    }

    public static AnnouncementDetailBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.announcement_detail_fragment, null, false);
    }

    public static AnnouncementDetailBinding bind(View view) {
        // The cast assumes the view was inflated from the announcement detail layout.
        return (AnnouncementDetailBinding) ViewDataBinding.bind(null, view, R.layout.announcement_detail_fragment);
    }
}
