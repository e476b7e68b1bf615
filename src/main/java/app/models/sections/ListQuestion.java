package app.models.sections;

import java.util.ArrayList;
import java.util.List;

/**
 * A question answered by picking options from a drop-down list; it is answered once one is picked.
 */
public final class ListQuestion extends FormQuestion {
    public List<AttachmentEntity> items = new ArrayList<>();

    /** The options, as the rows list them. */
    public List<AttachmentEntity> getOptions() {
        return items;
    }

    public ListQuestion(int id, String title, String subtitle, boolean required, int order, boolean enabled, int type) {
        super(id, title, subtitle, required, order, enabled, type);
    }

    @Override
    public final boolean hasAnswer() {
        for (AttachmentEntity option : this.items) {
            if (option.checked) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isMissingAnswer() {
        return this.required && !hasAnswer();
    }
}
