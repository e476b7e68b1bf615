package app.models.sections;

/**
 * One question of a form. Its title is the question's title and its hint the text under it; its
 * label starts as the title (an e-signature keeps when its disclosure was accepted there); the
 * error fields hold what the question's row shows after a submit found a fault in its answer.
 * It is one of the forms V2 screen's questions ({@link QuestionUI}).
 */
public abstract sealed class FormQuestion implements com.branelor.media.sytalix.details.models.QuestionUI
        permits CheckboxQuestion, DateTimeQuestion, EmailQuestion, ListQuestion, OptionalField, PhoneNumberQuestion,
        RequiredListField, RequiredTextField, ScaleQuestion, SingleSelectionQuestion, TextQuestion {
    public final int id;
    public String label;
    public final String title;
    public final String hint;
    public final boolean required;
    public final int order;
    public final boolean enabled;
    public final int type;
    public String helperText;
    public String errorMessage;
    public boolean showError;

    public FormQuestion(int id, String label, String hint, boolean required, int order, boolean enabled, int type) {
        this.id = id;
        this.label = label;
        this.title = label;
        this.hint = hint;
        this.required = required;
        this.order = order;
        this.enabled = enabled;
        this.type = type;
    }

    public abstract boolean hasAnswer();

    /** Hidden from the form: never reported missing, sent only when answered. */
    public boolean hidden;

    /** The question has been answered since it was shown (a slider moved, an option ticked). */
    public boolean touched;

    /** The question's number as the form shows it (sections are not counted). */
    public int maxCount;

    /** Above 0, the row marks the question as optional (with its counter, unless hidden). */
    public int limit;

    public boolean hideCounter;

    /** An e-signature that waits for its signer's e-mail to be verified before the form is sent. */
    public boolean requiredApproval;

    public boolean isHidden() {
        return hidden;
    }

    /** Whether the question has an answer to send. */
    public boolean isValid() {
        return hasAnswer();
    }

    public boolean isEmptyRequired() {
        return isMissingAnswer();
    }

    public boolean getAnswered() {
        return hasAnswer();
    }

    /** The row shows its error look. */
    public boolean isHighlighted() {
        return showError;
    }

    /** A required question that has no answer yet. */
    public abstract boolean isMissingAnswer();
}
