/*
 * Holds the views of the audio-attachment list item layout and the AttachmentUI it shows as typed
 * fields. The constructor stores each view under its main name and then under a second set of
 * names. audioToggle and toggle are both playButton, audioSeekBar is progressBar, bOptions is
 * actionButton and ivFlaggedIcon is avatarImage; each pair is the same object, so a change through
 * either name affects one view. The static inflate method builds the layout and returns its
 * binding, and the subclass keeps the timestamp in step with message.
 */
package app.databinding3;

import com.branelor.chat.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

import app.attachment.model.AttachmentUI;

public abstract class VoiceMessageBindingBase extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;
    /**
     * A direct assignment marks nothing dirty; setVariable in the subclass stores it and also
     * schedules a rebind.
     */
    public AttachmentUI message;
    public final ToggleButton playButton;
    public final SeekBar progressBar;
    public final MaterialButton actionButton;
    public final CardView cardView;
    public final ConstraintLayout rootLayout;
    public final LinearLayout controlsLayout;
    public final ImageView avatarImage;
    public final TimeAgo timestamp;

    public VoiceMessageBindingBase(View view, ToggleButton toggleButton, SeekBar seekBar, MaterialButton materialButton, CardView cardView, ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView, TimeAgo timeAgo) {
        super(null, view, 0);
        final ToggleButton playButton = toggleButton;
        this.playButton = playButton;
        final SeekBar progressBar = seekBar;
        this.progressBar = progressBar;
        final MaterialButton actionButton = materialButton;
        this.actionButton = actionButton;
        final CardView cardView2 = cardView;
        this.cardView = cardView2;
        final ConstraintLayout rootLayout = constraintLayout;
        this.rootLayout = rootLayout;
        final LinearLayout controlsLayout = linearLayout;
        this.controlsLayout = controlsLayout;
        final ImageView avatarImage = imageView;
        this.avatarImage = avatarImage;
        final TimeAgo timestamp = timeAgo;
        this.timestamp = timestamp;
        // The names the chat rows read these views by.
        this.audioToggle = playButton;
        this.toggle = playButton;
        this.audioSeekBar = progressBar;
        this.bOptions = actionButton;
        this.ivFlaggedIcon = avatarImage;

    }

    public final ToggleButton audioToggle;
    public final ToggleButton toggle;
    public final SeekBar audioSeekBar;
    public final MaterialButton bOptions;
    public final ImageView ivFlaggedIcon;

    /**
     * When attachToParent is true the inflated root is also added to parent; with false, parent
     * only supplies layout parameters.
     */
    public static VoiceMessageBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.message_audio_attachment_list_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
