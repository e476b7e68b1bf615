/*
 * Abstract binding for an input card: an edit text inside a TextInputLayout, a counter, a hint, an
 * error icon and a button. The child views are fixed at construction. hasError, maxLength,
 * errorLength and text are mutable inputs that the implementation reads during its binding pass.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class InputCardBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final MaterialTextView counterView;
    public final TextInputEditText editText;
    public final ImageView errorIcon;
    /**
     * Boxed, so it can be null; the implementation passes it to the visibility adapters without
     * unboxing.
     */
    public Boolean hasError;
    public final MaterialTextView hintView;
    public final TextInputLayout inputLayout;
    public int maxLength;
    public int errorLength;
    public String text;

    public InputCardBinding(final View view, final MaterialButton button, final TextInputEditText editText, final ImageView errorIcon, final TextInputLayout inputLayout, final MaterialTextView counterView, final MaterialTextView hintView) {
        super(null, view, 0);
        this.button = button;
        this.editText = editText;
        this.errorIcon = errorIcon;
        this.inputLayout = inputLayout;
        this.counterView = counterView;
        this.hintView = hintView;
    }

    public abstract void setHasError(Boolean b);

    public abstract void applyMaxLength();
}
