package app.models.sections;

import java.util.ArrayList;
import java.util.List;

/**
 * A question answered by ticking any number of its options; it is answered once one is ticked.
 */
public final class CheckboxQuestion extends FormQuestion {
    public List<AttachmentEntity> options = new ArrayList<>();

    public CheckboxQuestion(int id, String title, String subtitle, boolean required, int order, boolean enabled, int type) {
        super(id, title, subtitle, required, order, enabled, type);
    }

    @Override
    public final boolean hasAnswer() {
        for (AttachmentEntity option : this.options) {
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
