package chatbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.chat.R;

/**
 * Group row of the messages list; no view of it is read by code.
 */
public abstract class MessagesListGroupItemBinding extends ViewDataBinding {

    public MessagesListGroupItemBinding(View root) {
        super(null, root, 0);
    }

    public static MessagesListGroupItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.messages_list_group_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
