package chatbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.chat.R;

/**
 * Row of the messages list; no view of it is read by code.
 */
public abstract class MessagesListItemBinding extends ViewDataBinding {

    public MessagesListItemBinding(View root) {
        super(null, root, 0);
    }

    public static MessagesListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.messages_list_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
