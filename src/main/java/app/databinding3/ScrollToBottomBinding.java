package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.r_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ScrollToBottomBinding extends r_2
{
    public ScrollToBottomBinding(View _root, AppCompatTextView newMessageCount, FloatingActionButton scrollToBottomButton) {
        // No observable fields; both views are set once from the layout.
        super(0, _root, null);
        this.newMessageCount = newMessageCount;
        this.scrollToBottomButton = scrollToBottomButton;
    }

    /**
     * Field order must follow the constructor parameters, which the implementation fills from
     * slots 2 and 1.
     */
    public final AppCompatTextView newMessageCount;

    public final FloatingActionButton scrollToBottomButton;
}
