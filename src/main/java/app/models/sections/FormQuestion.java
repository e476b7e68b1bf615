package app.models.sections;

/**
 * One question of a form. Its label is the question's title and its hint the text under it; the
 * error fields hold what the question's row shows after a submit found a fault in its answer.
 */
public abstract class FormQuestion {
    public final int id;
    public final String label;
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
        this.hint = hint;
        this.required = required;
        this.order = order;
        this.enabled = enabled;
        this.type = type;
    }

    public abstract boolean hasAnswer();

    /** A required question that has no answer yet. */
    public abstract boolean isMissingAnswer();
}
