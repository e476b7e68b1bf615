package app.models.sections;

/**
 * A question answered by free text of at most maxLength characters (no limit when 0).
 */
public final class TextQuestion extends FormQuestion {
    public String text;
    public int maxLength;

    public String getAnswer() {
        return text;
    }

    public TextQuestion(int id, String title, String subtitle, boolean required, int order, boolean enabled, int type) {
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
