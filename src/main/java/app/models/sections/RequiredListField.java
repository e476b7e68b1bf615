/*
 * Form question answered by a list of attachments, counted as answered when non-empty and missing
 * only when required and empty.
 */
package app.models.sections;

import java.util.List;

public final class RequiredListField extends FormQuestion {
    /**
     * Left null by the constructor; both checks throw until it is set.
     */
    public List<app.attachment.model.AttachmentUI> items;

    public RequiredListField(int id, String title, String subtitle, boolean required, int order, boolean enabled, int type) {
        super(id, title, subtitle, required, order, enabled, type);
    }

    @Override
    public final boolean hasAnswer() {
        return !this.items.isEmpty();
    }

    @Override
    public final boolean isMissingAnswer() {
        return this.required && this.items.isEmpty();
    }
}
