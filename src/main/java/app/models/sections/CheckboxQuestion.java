/*
 * Every answer check derives from the checked flags of options. hasAnswer stops at the first
 * checked one, hasSelectedOptions and isMissingAnswer build on it, and selection copies the
 * checked options, in list order, into a new Selection.
 */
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

    public boolean hasSelectedOptions() {
        return hasAnswer();
    }

    /** The ticked options. */
    public Selection selection() {
        // A new list on each call, so ticks made later in options do not change which options a
        // Selection already taken holds; with nothing ticked it is empty, not null.
        List<AttachmentEntity> selected = new ArrayList<>();
        for (AttachmentEntity option : this.options) {
            if (option.checked) {
                selected.add(option);
            }
        }
        return new Selection(selected);
    }

    /** Options picked from a question. */
    public static final class Selection {
        public final List<AttachmentEntity> selected;

        public Selection(List<AttachmentEntity> selected) {
            this.selected = selected;
        }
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
        // Example: a required question with three unticked options is missing, while an optional
        // one is never missing.
        return this.required && !hasAnswer();
    }
}
