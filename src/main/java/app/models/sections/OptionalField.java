/*
 * A form question that never counts as answered and never as missing an answer, whatever its
 * required flag says.
 */
package app.models.sections;

public final class OptionalField extends FormQuestion {
    public OptionalField(int id, String title, String subtitle, boolean required, int order, boolean enabled, int type) {
        super(id, title, subtitle, required, order, enabled, type);
    }

    @Override
    public final boolean hasAnswer() {
        return false;
    }

    @Override
    public final boolean isMissingAnswer() {
        return false;
    }
}
