/*
 * Common base for bindings of the unread_separator_list_item layout. inflate hands that layout to
 * the default binding component, which returns the concrete binding for it.
 */
package app.databinding3;

import com.branelor.chat.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding
{
    /**
     * The local field count is passed through unchanged; ToolbarBindingImpl passes zero.
     */
    public BaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static BaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.unread_separator_list_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
