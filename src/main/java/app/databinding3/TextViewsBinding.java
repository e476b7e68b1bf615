/*
 * Abstract base holding five TextViews handed in by a subclass such as MessageHeaderBinding, with
 * no bound variables.
 */
package app.databinding3;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TextViewsBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final TextView titleText;
    public final TextView timeText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView countText;
    
    public TextViewsBinding(View root, TextView titleText, TextView timeText, TextView dateText, TextView statusText, TextView countText) {
        // No component and zero observed local fields, so the subclass has nothing to observe.
        super(null, root, 0);
        this.titleText = titleText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.countText = countText;
    }
}
