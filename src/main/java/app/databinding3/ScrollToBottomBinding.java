/*
 * Exposes a floating button and a count text from the sent_message_flagged_hidden_item layout
 * under two names each: scrollButton and statusText are the same objects as scrollToBottomButton
 * and newMessageCount. No variables or observables are bound (zero local fields).
 */
package app.databinding3;

import com.branelor.chat.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ScrollToBottomBinding extends ViewDataBinding
{
    public ScrollToBottomBinding(View _root, AppCompatTextView newMessageCount, FloatingActionButton scrollToBottomButton) {
        super(null, _root, 0);
        this.newMessageCount = newMessageCount;
        this.scrollToBottomButton = scrollToBottomButton;
        // The names the chat rows read these views by.
        this.scrollButton = scrollToBottomButton;
        this.statusText = newMessageCount;

    }

    public final AppCompatTextView newMessageCount;

    public final FloatingActionButton scrollToBottomButton;

    public final FloatingActionButton scrollButton;
    public final AppCompatTextView statusText;

    /**
     * Inflates through the default component and returns the binding registered for that layout,
     * typed as this class.
     */
    public static ScrollToBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.sent_message_flagged_hidden_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
