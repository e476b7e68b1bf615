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
        // Missing when the text is blank; text must not be null here.
        return this.required && !hasAnswer();
    }
}
