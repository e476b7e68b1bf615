/*
 * Base binding for one row of the timezone list, holding its checked text view and the presenter
 * and view model the row binds to; inflate creates it from the row layout.
 */
package app.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.settings.ui.R;
import com.branelor.media.settings.ui.TimezoneListViewModel;

import presenter.ItemPresenter;

public abstract class AbstractTimezoneItemBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final AppCompatCheckedTextView checkedTextView;
    public ItemPresenter presenter;
    public TimezoneListViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public AbstractTimezoneItemBinding(View view, AppCompatCheckedTextView appCompatCheckedTextView) {
        // One local observable field is tracked for change callbacks.
        super(null, view, 1);
        this.checkedTextView = appCompatCheckedTextView;
    }

    public static AbstractTimezoneItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        // Inflates timezone_list_item with the default binding component; when attachToRoot is
        // false, root only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.timezone_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
