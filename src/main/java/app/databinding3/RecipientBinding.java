/*
 * Holds a recipient row's avatar, badge, name and subject views together with the thread view
 * model and the RecipientUI item the row shows. One local field slot is reserved with the base
 * binding for observing a value.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.chat.ui.MessagesThreadViewModel;
import com.branelor.chat.ui.models.RecipientUI;

public abstract class RecipientBinding extends ViewDataBinding
{
    public RecipientBinding(View _root, ImageView avatarImage, ImageView badgeImage, TextView nameText, TextView subjectText) {
        super(null, _root, 1);
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.subjectText = subjectText;
    }

    public final ImageView avatarImage;

    public final ImageView badgeImage;

    public final TextView nameText;

    public final TextView subjectText;

    public MessagesThreadViewModel viewModel;

    public RecipientUI item;
}
