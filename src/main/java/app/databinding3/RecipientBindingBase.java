/*
 * Holds a recipient row's avatar, name and subtitle views with the RecipientUI they show; the
 * binding is built from an already inflated view passed to the constructor.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.chat.ui.models.RecipientUI;

public abstract class RecipientBindingBase extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Read by the subclass each time it binds.
     */
    public RecipientUI recipient;
    public final ImageView avatarView;
    public final TextView subtitleView;
    public final TextView nameView;

    public RecipientBindingBase(View view, ImageView imageView, TextView textView, TextView textView2) {
        super(null, view, 0);
        final ImageView avatarView = imageView;
        this.avatarView = avatarView;
        final TextView subtitleView = textView;
        this.subtitleView = subtitleView;
        final TextView nameView = textView2;
        this.nameView = nameView;
    }

}
