/*
 * The result does not depend on kind. Each branch converts the Editable to a string, checks its
 * length and calls the same removeAnswer or saveAnswer for the question id of item.
 */
package app.forms.details;

import android.text.Editable;
import android.text.TextWatcher;

import app.models.groups.FormAnswer;
import app.models.groups.QuestionUi;

// Pushes the edited text back to the view model as a FormAnswer, removing the answer when the text is empty.
public final class FormTextWatcher implements TextWatcher {
    public final int kind;
    public final QuestionsAdapter owner;
    public final QuestionUi item;

    public FormTextWatcher(QuestionsAdapter owner, QuestionUi originalValue, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = originalValue;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0: {
                String text = String.valueOf(editable);
                // Runs after every edit, so the view model sees each step: typing "ab" saves "a"
                // and then "ab". Only a fully empty field removes the answer; a single space
                // counts as text and is saved.
                if (text.length() == 0) {
                    owner.viewModel.removeAnswer(item.questionId);
                } else {
                    // Each save builds a new FormAnswer, and every branch passes the same trailing
                    // arguments, null and 12.
                    owner.viewModel.saveAnswer(new FormAnswer(item.questionId, text, null, 12));
                }
                break;
            }
            case 1: {
                String text = String.valueOf(editable);
                if (text.length() == 0) {
                    owner.viewModel.removeAnswer(item.questionId);
                } else {
                    owner.viewModel.saveAnswer(new FormAnswer(item.questionId, text, null, 12));
                }
                break;
            }
            case 2: {
                String text = String.valueOf(editable);
                if (text.length() == 0) {
                    owner.viewModel.removeAnswer(item.questionId);
                } else {
                    owner.viewModel.saveAnswer(new FormAnswer(item.questionId, text, null, 12));
                }
                break;
            }
            default: {
                String text = String.valueOf(editable);
                if (text.length() == 0) {
                    owner.viewModel.removeAnswer(item.questionId);
                } else {
                    owner.viewModel.saveAnswer(new FormAnswer(item.questionId, text, null, 12));
                }
                break;
            }
        }
    }

    /**
     * Only afterTextChanged does anything; this callback and onTextChanged are required by
     * TextWatcher and are left empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
    }
}
