package app.calendar3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.calendar.R;

/**
 * One month page of the calendar: the grid of its days, which is the layout's only view.
 */
public abstract class MonthItemBinding extends ViewDataBinding {
    public final RecyclerView recycler;

    public MonthItemBinding(View root, RecyclerView recycler) {
        super(null, root, 0);
        this.recycler = recycler;
    }

    public static MonthItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.calendar_month_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
