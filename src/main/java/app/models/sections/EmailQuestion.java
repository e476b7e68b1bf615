package app.models.sections;

/**
 * A question answered by an e-mail address of at most maxLength characters (no limit when 0).
 */
public final class EmailQuestion extends FormQuestion {
    public String text;
    public int maxLength;
    /** The address was refused by a submit (the row shows it as not an e-mail). */
    public boolean showRequired;

    public String getAnswer() {
        return text;
    }

    public EmailQuestion(int id, String title, String subtitle, boolean required, int order, boolean enabled, int type) {
        super(id, title, subtitle, required, order, enabled, type);
    }

    @Override
    public final boolean hasAnswer() {
        // Blank text is no answer.
        return this.text != null && !this.text.trim().isEmpty();
    }

    @Override
    public final boolean isMissingAnswer() {
        return this.required && !hasAnswer();
    }
}
