/*
 * Base binding for a layout whose only exposed view is a Material button; it observes no fields
 * and declares no variables.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBinding extends ViewDataBinding {
    public static final int defaultId;
    public final MaterialButton button;

    static {
        defaultId = 0;
    }

    public ButtonBinding(View view, MaterialButton materialButton) {
        super(null, view, 0);
        this.button = materialButton;
    }
}
