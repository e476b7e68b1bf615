package app.models.sections;

/**
 * A question answered by a point on a scale from min to max; value is null until a point is
 * chosen.
 */
public final class ScaleQuestion extends FormQuestion {
    public int min;
    public int max;
    public Integer value;

    public ScaleQuestion(int id, String title, String subtitle, boolean required, int order, boolean enabled, int type) {
        super(id, title, subtitle, required, order, enabled, type);
    }

    @Override
    public final boolean hasAnswer() {
        return this.value != null;
    }

    @Override
    public final boolean isMissingAnswer() {
        return this.required && this.value == null;
    }
}
