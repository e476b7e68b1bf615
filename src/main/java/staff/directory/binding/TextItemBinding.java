package staff.directory.binding;

import com.branelor.selectionbottomdialog.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import app.model.common.LabeledHash;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a single-text row bound to a LabeledHash item.
 */
public abstract class TextItemBinding extends ViewDataBinding {
    public static final int sIncludes = 0;
    protected LabeledHash mItem;

    public TextItemBinding(Object component, View view, int fieldCount) {
        super(component, view, fieldCount);
    }

    public abstract void setItem(LabeledHash item);

    public LabeledHash getItem() {
        return mItem;
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.text_item, root, attachToRoot);
    }

    public static TextItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.text_item, null, false);
    }

    public static TextItemBinding bind(View view) {
        return (TextItemBinding) ViewDataBinding.bind(null, view, R.layout.text_item);
    }
}
