package staff.directory.binding;

import app.model.common.LabeledHash;

import android.view.View;

import androidx.databinding.r_2;

/**
 * Base for a single-text row bound to a LabeledHash item.
 */
public abstract class TextItemBinding extends r_2 {
    public static final int sIncludes = 0;
    public LabeledHash item;

    public TextItemBinding(int fieldCount, View view, Object component) {
        super(fieldCount, view, component);
    }
}
