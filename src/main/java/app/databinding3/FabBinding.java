package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base for a floating action button with a label; no fields are observed.
 */
public abstract class FabBinding extends androidx.databinding.r_2 {

    public final FloatingActionButton actionButton;
    public final AppCompatTextView labelText;
    public static final int defaultFlag = 0;

    /**
     * The label comes before the button in the parameters, the reverse of the field order.
     */
    public FabBinding(View view, AppCompatTextView labelText, FloatingActionButton actionButton) {
        super(0, view, null);
        this.actionButton = actionButton;
        this.labelText = labelText;
    }
}
