package app.models.sections;

/**
 * One option of a choice question: its id, the id of its question, the label shown beside its
 * check box, and whether it is ticked.
 */
public final class AttachmentEntity {
    public final int questionId;
    public final int id;
    public final String label;
    public boolean checked;

    public AttachmentEntity(int questionId, int id, String label) {
        this.questionId = questionId;
        this.id = id;
        this.label = label;
    }

    /** Ticked (the answer's selected options). */
    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean selected) {
        checked = selected;
    }

    public boolean isActive() {
        return checked;
    }

    public void setActive(boolean active) {
        checked = active;
    }

    /** The label shown beside the option's button. */
    public String getText() {
        return label;
    }
}
