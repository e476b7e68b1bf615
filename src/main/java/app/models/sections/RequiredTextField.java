package app.models.sections;

public final class RequiredTextField extends FormQuestion {
    public String text;
    public String extraText;

    public RequiredTextField(int id, String title, String subtitle, boolean required, int order, boolean enabled, int type) {
        super(id, title, subtitle, required, order, enabled, type);
    }

    @Override
    public final boolean hasAnswer() {
        // Answered when the text is not blank.
        return !kotlin.text.StringsKt.isBlank(this.text);
    }

    @Override
    public final boolean isMissingAnswer() {
        // Missing only for an empty string; text must not be null here or length() throws.
        return this.required && this.text.length() == 0;
    }
}
