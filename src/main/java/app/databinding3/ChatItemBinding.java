/*
 * Abstract data-binding base for one chat row. It keeps seven views handed in by the subclass
 * constructor and two bound variables, the row's ChatUI item and the list's MessagesListViewModel,
 * which ChatItemBindingImpl writes in setVariable() and reads when binding and on click.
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

public abstract class ChatItemBinding extends ViewDataBinding {

    public static final int defaultFlag = 0;

    public final ImageView avatarView;
    public final ImageView pinView;
    public final ImageView arrowView;
    public final TextView previewText;
    public final TextView timeText;
    public final TimeAgo timeAgo;
    public final BadgeView badgeView;
    /**
     * Not final and never assigned here; ChatItemBindingImpl sets both through setVariable() and
     * reads them in executeBindings() and onClick().
     */
    public MessagesListViewModel viewModel;
    public ChatUI item;

    public ChatItemBinding(View root, ImageView avatarView, ImageView pinView, ImageView arrowView, TextView previewText, TextView timeText, TimeAgo timeAgo, BadgeView badgeView) {
        // No component and zero observed local fields, so this row registers no field observers.
        super(null, root, 0);

        this.avatarView = avatarView;
        this.pinView = pinView;
        this.arrowView = arrowView;
        this.previewText = previewText;
        this.timeText = timeText;
        this.timeAgo = timeAgo;
        this.badgeView = badgeView;
    }
}
