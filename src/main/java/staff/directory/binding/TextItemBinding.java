/*
 * Abstract data-binding class for a plain text row showing an item; it holds the item and inflates
 * text_item. View lookup and binding are left to the subclass.
 */
package staff.directory.binding;

import app.model.common.LabeledHash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.selectionbottomdialog.R;

public abstract class TextItemBinding extends ViewDataBinding {
    public static final int sIncludes = 0;
    public LabeledHash item;

    /**
     * Passes component, view and observed-slot count straight to ViewDataBinding; the subclass
     * passes no component and zero slots.
     */
    public TextItemBinding(Object component, View view, int fieldCount) {
        super(component, view, fieldCount);
    }

    public static TextItemBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.text_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
