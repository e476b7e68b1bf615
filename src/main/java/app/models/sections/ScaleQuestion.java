package app.models.sections;

/**
 * A question answered by a point on a scale from min to max: value is the point shown (null
 * until one is), touched set once the slider was moved.
 */
public final class ScaleQuestion extends FormQuestion {
    public int min;
    public int max;
    public Integer value;
    /** The scale's points, in order (their titles are the numbers shown). */
    public java.util.List<c7.ElementChoice> choices = new java.util.ArrayList<>();
    /** The words at the scale's ends ("Not at all … Very"). */
    public String valueLabel = "";

    public ScaleQuestion(int id, String title, String subtitle, boolean required, int order, boolean enabled, int type) {
        super(id, title, subtitle, required, order, enabled, type);
    }

    @Override
    public final boolean hasAnswer() {
        // The slider shows a point from the start; the question is answered once it was moved.
        return this.touched && this.value != null;
    }

    @Override
    public final boolean isMissingAnswer() {
        return this.required && !hasAnswer();
    }
}
