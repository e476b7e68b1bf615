package app.models.sections;

/**
 * A question answered by choosing exactly one of its options; selectedOptionId is the chosen
 * option's id, null until one is chosen.
 */
public final class SingleSelectionQuestion extends FormQuestion {
    public String selectedOptionId;
    /** The options, one radio button each (an option's id is its button's tag). */
    public java.util.List<AttachmentEntity> options = new java.util.ArrayList<>();

    public String selectedOptionId() {
        return selectedOptionId;
    }

    /** The chosen option's id, as it is sent. */
    public String selectedValue() {
        return selectedOptionId;
    }

    public SingleSelectionQuestion(int id, String title, String subtitle, boolean required, int order, boolean enabled, int type) {
        super(id, title, subtitle, required, order, enabled, type);
    }

    @Override
    public final boolean hasAnswer() {
        return this.selectedOptionId != null && !this.selectedOptionId.isEmpty();
    }

    @Override
    public final boolean isMissingAnswer() {
        return this.required && !hasAnswer();
    }
}
