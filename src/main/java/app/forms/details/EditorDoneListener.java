package app.forms.details;

import app.databinding.FormFieldBindingBase;

import android.view.KeyEvent;
import android.widget.TextView;

// Clears focus from a form text field on the IME "done" action (6) or when the back key (4) is released.
public final class EditorDoneListener implements android.widget.TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorDoneListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Kind fixes the type of target; a mismatch fails the cast with ClassCastException.
        switch (kind) {
            case 0: {
                FormFieldBindingBase binding = (FormFieldBindingBase) target;
                // Action id 6 is the IME "done" action.
                if (actionId == 6) {
                    binding.inputField.clearFocus();
                    return true;
                }

                // Key code 4 is back and action 1 is key-up, so only the release clears focus; the
                // key-down falls through to false.
                if (keyEvent != null && keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1) {
                    binding.inputField.clearFocus();
                    return true;
                }
                // Other actions return false so the default editor handling still runs.
                break;
            }
        }
        return false;
    }
}
