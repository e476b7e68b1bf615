/*
 * One listener class serves four kinds of form text field, chosen by kind. Kind 0 is a
 * FormFieldBindingBase, 1 a TextAnswerViewHolder, 2 a TextQuestionViewHolder, and any other value
 * a TextAnswerHolder. Each branch casts target to its type and clears focus from that type's edit
 * text. It returns true when it handles the event and false otherwise.
 */
package app.forms.details;

import app.databinding.FormFieldBindingBase;
import app.forms.details2.TextAnswerViewHolder;
import app.forms.details2.TextQuestionViewHolder;
import app.forms.details2.TextAnswerHolder;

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
        // kind and target must match; a target of another type throws ClassCastException on the
        // first editor action.
        switch (kind) {
            case 0: {
                FormFieldBindingBase binding = (FormFieldBindingBase) target;
                if (actionId == 6) {
                    binding.inputField.clearFocus();
                    return true;
                }

                // keyEvent can be null for IME actions, so it is checked before the key is read.
                // The back-key press event itself returns false, and only its release clears
                // focus.
                if (keyEvent != null && keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1) {
                    binding.inputField.clearFocus();
                    return true;
                }
                break;
            }
            case 1: {
                TextAnswerViewHolder binding = (TextAnswerViewHolder) target;
                if (actionId == 6) {
                    binding.binding.answerEditText.clearFocus();
                    return true;
                }

                if (keyEvent != null && keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1) {
                    binding.binding.answerEditText.clearFocus();
                    return true;
                }
                break;
            }
            case 2: {
                TextQuestionViewHolder binding = (TextQuestionViewHolder) target;
                if (actionId == 6) {
                    binding.itemBinding.inputEditText.clearFocus();
                    return true;
                }

                if (keyEvent != null && keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1) {
                    binding.itemBinding.inputEditText.clearFocus();
                    return true;
                }
                break;
            }
            // Covers kind 3 and any other value.
            default: {
                TextAnswerHolder binding = (TextAnswerHolder) target;
                if (actionId == 6) {
                    binding.binding.answerEditText.clearFocus();
                    return true;
                }

                if (keyEvent != null && keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1) {
                    binding.binding.answerEditText.clearFocus();
                    return true;
                }
                break;
            }
        }
        // Returning false lets the text view run its default handling for every other action.
        return false;
    }
}
