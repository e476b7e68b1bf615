/*
 * Holds the overview layout's nine named views as final fields, set once by the constructor from
 * views a subclass has already looked up. A subclass such as StudentOverviewFragmentBinding maps
 * the tree and passes the views in by position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.WaitListProgress;

/**
 * The student overview: a summary card over the list of recent entries, in a refresh layout.
 */
public abstract class StudentOverviewBinding extends ViewDataBinding {
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final CardView secondCard;
    public final ImageView imageView;
    public final RecyclerView list;
    public final SwipeRefreshLayout refresh;
    public final AppCompatTextView text4;
    public final AppCompatTextView text7;
    public final WaitListProgress progress;

    /**
     * Views are passed by position, so a subclass must follow this order;
     * StudentOverviewFragmentBinding passes its root, slot 0, as refresh.
     */
    public StudentOverviewBinding(View view, ConstraintLayout firstLayout, ConstraintLayout secondLayout, CardView secondCard, ImageView imageView, RecyclerView list, SwipeRefreshLayout refresh, AppCompatTextView text4, AppCompatTextView text7, WaitListProgress progress) {
        // A null component and 0 local fields: nothing in this layout is observed.
        super(null, view, 0);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.secondCard = secondCard;
        this.imageView = imageView;
        this.list = list;
        this.refresh = refresh;
        this.text4 = text4;
        this.text7 = text7;
        this.progress = progress;
    }
}
