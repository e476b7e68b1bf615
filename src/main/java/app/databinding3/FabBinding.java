/*
 * Abstract binding for a layout holding a floating action button and a text label. It exposes the
 * label twice, as labelText and statusText, and inflate() builds the binding from the layout
 * resource given in R.
 */
package app.databinding3;

import com.branelor.chat.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabBinding extends ViewDataBinding {

    public final FloatingActionButton actionButton;
    public final AppCompatTextView labelText;
    public static final int defaultFlag = 0;

    public FabBinding(View view, AppCompatTextView labelText, FloatingActionButton actionButton) {
        super(null, view, 0);
        this.actionButton = actionButton;
        this.labelText = labelText;
        // The names the chat rows read these views by.
        this.statusText = labelText;

    }

    public final AppCompatTextView statusText;

    /**
     * Inflates through inflateInternal with the default binding component; attachToParent decides
     * whether the new view is added to parent.
     */
    public static FabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.received_message_flagged_hidden_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
