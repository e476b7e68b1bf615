/*
 * Base for a card binding with a TimeAgo view and two text views, found by the subclass and bound
 * to no variable; inflate builds it from the activity_log_list_item layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.TimeAgo;
import com.branelor.pbis.R;

public abstract class TimeAgoCardBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    public final TimeAgo timeAgo;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;
    public TimeAgoCardBinding(View view, TimeAgo timeAgo, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
        super(null, view, 0);
        this.timeAgo = timeAgo;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Adds the view to root only when attachToRoot is true and root is not null, using the
     * app-wide default binding component.
     */
    public static TimeAgoCardBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_log_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
