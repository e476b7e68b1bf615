package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.r_2;

import com.branelor.media.dining.ui.DiningViewModel;

import items.AlertItem;

/**
 * Item row binding for one dining entry, with the styles for its selected and unselected looks.
 */
public abstract class DiningItemBindingBase extends r_2 {
    public static final int DEFAULT_FLAG = 0;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView detailView;

    public final View divider;

    public AlertItem mItem;

    public Integer mSelectedStyleId;

    public Integer mUnselectedStyleId;

    public DiningViewModel mViewModel;

    public DiningItemBindingBase(View view, TextView textView, TextView textView2, TextView textView3, View view2) {
        // Watches one observable field, the view model's selected item.
        super(1, view, null);
        this.titleView = textView;
        this.subtitleView = textView2;
        this.detailView = textView3;
        this.divider = view2;
    }

    /**
     * Subclasses set the style id, mark it dirty and schedule a rebind.
     */
    public abstract void applyUnselectedStyle();

    public abstract void applySelectedStyle();
}
