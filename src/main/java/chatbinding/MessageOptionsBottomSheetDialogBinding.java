/*
 * Exposes the message options sheet's five text views to code; inflate builds the layout through
 * the data binding framework with its default component, and a subclass fills these fields through
 * the constructor.
 */
package chatbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.chat.R;

/**
 * Options sheet of one message: the loading row, translate, and the three flag actions.
 */
public abstract class MessageOptionsBottomSheetDialogBinding extends ViewDataBinding {
    public final TextView statusText;
    public final TextView countText;
    public final TextView btnReportMessage;
    public final TextView btnReportMessageDisabled;
    public final TextView btnRemoveFlag;

    public MessageOptionsBottomSheetDialogBinding(View root, TextView statusText, TextView countText, TextView btnReportMessage, TextView btnReportMessageDisabled, TextView btnRemoveFlag) {
        // No binding component and no observed fields: the sheet watches no observable data.
        super(null, root, 0);
        this.statusText = statusText;
        this.countText = countText;
        this.btnReportMessage = btnReportMessage;
        this.btnReportMessageDisabled = btnReportMessageDisabled;
        this.btnRemoveFlag = btnRemoveFlag;
    }

    public static MessageOptionsBottomSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed through, so the framework adds the root to parent when it is
        // true.
        return inflateInternal(inflater, R.layout.message_options_bottom_sheet_dialog, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
