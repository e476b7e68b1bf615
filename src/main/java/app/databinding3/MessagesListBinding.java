package app.databinding3;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.chat.ui.MessagesListViewModel;
import com.branelor.core.ui.customviews.WaitListProgress;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for the message list screen; it observes one field, which the subclass registers as slot 0
 * in executeBindings().
 */
public abstract class MessagesListBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final RecyclerView messagesRecycler;
    public final MaterialTextView footerText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView titleText;
    public final WaitListProgress loadingIndicator;
    public MessagesListViewModel viewModel;
    /** The empty list's text, the create prompt and the list's first load (messagesListStateCollector), set by the layout's binding. */
    public MaterialTextView tvNoMessages;
    public MaterialTextView tvCreateMessage;
    public WaitListProgress wlpProgressList;

    /**
     * titleText, subtitleText and footerText are passed in that order, not the order the fields
     * are declared.
     */
    public MessagesListBinding(View view, ImageButton backButton, RecyclerView messagesRecycler, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView footerText, WaitListProgress loadingIndicator) {
        super(null, view, 1);
        this.backButton = backButton;
        this.messagesRecycler = messagesRecycler;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.loadingIndicator = loadingIndicator;
    }
}
