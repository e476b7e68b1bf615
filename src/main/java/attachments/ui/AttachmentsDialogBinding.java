/*
 * Base binding for the attachments dialog, with six buttons, a title TextView and a progress
 * TextView. It takes an AttachmentsDialogViewModel as its variable and provides an inflate helper
 * for the dialog layout.
 */
package attachments.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.AttachmentsDialogViewModel;
import com.branelor.attachments.R;
import com.google.android.material.button.MaterialButton;

public abstract class AttachmentsDialogBinding extends ViewDataBinding {
    public static final int defaultFlag;
    public AttachmentsDialogViewModel viewModel;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;
    public final MaterialButton quaternaryButton;
    public final MaterialButton fifthButton;
    public final MaterialButton sixthButton;
    public final TextView titleText;
    /** The upload's progress as an event ends (AttachmentEventCollector). */
    public final TextView progressText;

    public AttachmentsDialogBinding(View view, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialButton tertiaryButton, MaterialButton quaternaryButton, MaterialButton fifthButton, MaterialButton sixthButton, TextView titleText) {
        // The five local fields match the five observables that the Impl registers under ids 0 to
        // 4: one StateFlow and four LiveData.
        super(null, view, 5);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.quaternaryButton = quaternaryButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.titleText = titleText;
        // progressText is looked up by id rather than passed in, so it is null if the inflated
        // layout has no view with that id.
        this.progressText = view.findViewById(R.id.progressText);
    }

    static {
        defaultFlag = 0;
    }

    /** Inflates attachment_dialog_fragment, unattached, through the data binding mappers. */
    public static AttachmentsDialogBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.attachment_dialog_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }
}
