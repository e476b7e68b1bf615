package app.models.sections;

/**
 * A question answered by a date, a time or both, picked in a dialog. inputText is the picked value
 * as the field shows it, bottomText the line under the field, and errorText the error it shows
 * while errorActive is set.
 */
public final class DateTimeQuestion extends FormQuestion {
    public String inputText;
    public String inputText2;
    public String bottomText;
    public String errorText;
    public boolean errorActive;

    public DateTimeQuestion(int id, String title, String subtitle, boolean required, int order, boolean enabled, int type) {
        super(id, title, subtitle, required, order, enabled, type);
    }

    @Override
    public final boolean hasAnswer() {
        return this.inputText != null && !this.inputText.isEmpty();
    }

    @Override
    public final boolean isMissingAnswer() {
        return this.required && !hasAnswer();
    }
}
