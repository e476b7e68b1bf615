// EditorDoneListener's kinds for the forms V2 rows, which wait for their holders (lines unchanged;
// they go back into the listener's switch with them).
import app.forms.details2.TextAnswerViewHolder;
import app.forms.details2.TextQuestionViewHolder;
import app.forms.details2.TextAnswerHolder;
            case 1: {
                // Kind 1 holds a TextAnswerViewHolder whose answer field is cleared.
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
                // Kind 2 holds a TextQuestionViewHolder and clears its input field.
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
            default: {
                // Any other kind is taken as a TextAnswerHolder.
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
