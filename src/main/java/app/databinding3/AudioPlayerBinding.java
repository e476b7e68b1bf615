/*
 * Holds typed references to the views of an audio player dialog and the AudioPlayerViewModel they
 * show, so callers reach each view without an id lookup. The constructor only stores the views it
 * is handed. AudioPlayerBindingImpl finds the views, observes the view model and updates the views
 * on each binding pass.
 */
package app.databinding3;

import app.chat.thread.AudioPlayerViewModel;

import android.view.View;
import android.widget.Chronometer;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class AudioPlayerBinding extends ViewDataBinding
{
    public AudioPlayerBinding(View _root, ToggleButton audioPlayHead, ToggleButton audioPlayerButton, Chronometer audioPlayerElapsed, SeekBar audioProgressSlider, TextView audioTotalDuration, Space centerSpace, AppCompatImageButton dialogClose, MaterialButton dialogSend, MaterialButton discardVoiceMessage) {
        // Two local fields are reserved: AudioPlayerBindingImpl registers the view model's muted
        // LiveData in slot 0 and audioFile in slot 1.
        super(null, _root, 2);
        this.audioPlayHead = audioPlayHead;
        this.audioPlayerButton = audioPlayerButton;
        this.audioPlayerElapsed = audioPlayerElapsed;
        this.audioProgressSlider = audioProgressSlider;
        this.audioTotalDuration = audioTotalDuration;
        this.centerSpace = centerSpace;
        this.dialogClose = dialogClose;
        this.dialogSend = dialogSend;
        this.discardVoiceMessage = discardVoiceMessage;
    }

    /**
     * Read at the start of each binding pass. Assign it through setVariable, because a direct
     * assignment schedules no pass and the views keep their old state.
     */
    public AudioPlayerViewModel viewModel;

    public final ToggleButton audioPlayHead;

    public final ToggleButton audioPlayerButton;

    public final Chronometer audioPlayerElapsed;

    public final SeekBar audioProgressSlider;

    public final TextView audioTotalDuration;

    public final Space centerSpace;

    public final AppCompatImageButton dialogClose;

    public final MaterialButton dialogSend;

    public final MaterialButton discardVoiceMessage;
}
