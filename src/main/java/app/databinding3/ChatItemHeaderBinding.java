/*
 * Abstract data-binding base for a chat header row. It holds six views passed in by the subclass
 * and the two bound variables, item and viewModel, and leaves setViewModel() to the subclass.
 */
package app.databinding3;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.models.tasks.ChatUI;
import com.branelor.chat.ui.MessagesListViewModel;
import com.branelor.core.ui.customviews.BadgeView;
import com.branelor.core.ui.customviews.TimeAgo;

public abstract class ChatItemHeaderBinding extends ViewDataBinding {

    public static final int defaultFlag = 0;

    public final ImageView avatarView;
    public final TextView nameText;
    public final TextView titleText;
    public final TextView timeText;
    public final TimeAgo timeAgo;
    public final BadgeView badgeView;
    public MessagesListViewModel viewModel;
    public ChatUI item;

    public abstract void setViewModel(MessagesListViewModel viewModel);

    public ChatItemHeaderBinding(View root, ImageView avatarView, TextView nameText, TextView titleText, TextView timeText, TimeAgo timeAgo, BadgeView badgeView) {
        // No component and zero observed local fields are registered.
        super(null, root, 0);

        this.avatarView = avatarView;
        this.nameText = nameText;
        this.titleText = titleText;
        this.timeText = timeText;
        this.timeAgo = timeAgo;
        this.badgeView = badgeView;
    }
}
