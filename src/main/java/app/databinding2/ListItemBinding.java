/*
 * Only stores the views of a list row, passed in through the constructor: the avatar, six text
 * views and a nested RecyclerView. It also holds the bound QuareRioViewModel, which this
 * constructor leaves unset.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quarerio.QuareRioViewModel;

/**
 * List item binding with avatar, text rows and a nested list, bound to a QuareRioViewModel.
 */
public abstract class ListItemBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final ImageView avatar;
    public final TextView badgeView;
    public final TextView dateView;
    public final TextView detailView;
    public final TextView statusView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public QuareRioViewModel viewModel;

    /**
     * Arguments come in a different order from the field declarations: the recycler first, then
     * the avatar, then the text views from title to badge.
     */
    public ListItemBinding(View root, RecyclerView recyclerView, ImageView avatar, TextView title, TextView subtitle, TextView detail, TextView status, TextView date, TextView badge) {
        // Reserves one local-field slot, so one observable value can be registered with this
        // binding.
        super(null, root, 1);
        this.recyclerView = recyclerView;
        this.avatar = avatar;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.detailView = detail;
        this.statusView = status;
        this.dateView = date;
        this.badgeView = badge;
    }
}
