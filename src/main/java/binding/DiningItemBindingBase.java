/*
 * Declares the views and variables of a dining list row that a binding subclass fills and updates,
 * plus helpers that inflate or bind the dining_list_item layout into such a binding. The getters
 * return the item and view model last stored by the subclass setters.
 */
package binding;

import com.branelor.media.dining.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.media.dining.ui.DiningViewModel;

import items.AlertItem;

public abstract class DiningItemBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView detailView;

    public final View divider;

    protected AlertItem mItem;

    /**
     * executeBindings() picks one of these two by whether the row is selected; a null value makes
     * it apply 0.
     */
    protected Integer mSelectedStyleId;

    protected Integer mUnselectedStyleId;

    protected DiningViewModel mViewModel;

    public DiningItemBindingBase(View view, TextView textView, TextView textView2, TextView textView3, View view2) {
        // Reserves one observer slot, id 0, which the subclass uses for the view model's selected
        // item.
        super(null, view, 1);
        this.titleView = textView;
        this.subtitleView = textView2;
        this.detailView = textView3;
        this.divider = view2;
    }

    public abstract void applyUnselectedStyle();

    public abstract void applySelectedStyle();

    public abstract void setItem(AlertItem item);

    public AlertItem getItem() {
        return mItem;
    }

    public abstract void setViewModel(DiningViewModel viewModel);

    public DiningViewModel getViewModel() {
        return mViewModel;
    }

    public static DiningItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dining_list_item, root, attachToRoot);
    }

    public static DiningItemBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dining_list_item, null, false);
    }

    public static DiningItemBindingBase bind(View view) {
        return (DiningItemBindingBase) ViewDataBinding.bind(null, view, R.layout.dining_list_item);
    }
}
