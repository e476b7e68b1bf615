package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.TimeAgo;

/**
 * Holds a time-ago view and two text views with no bound data.
 */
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
}
