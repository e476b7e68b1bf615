/*
 * Decides what a play/pause toggle change on an audio row means and drives the adapter's shared
 * player to match. The adapter's audioStatus remembers which attachment and toggle were started
 * last, so only one row at a time looks active: changing to another attachment unchecks the
 * previous toggle first. The chosen action then loads and starts a file, pauses the player, or
 * does nothing.
 */
package app.chat.messages

import android.net.Uri
import android.widget.CompoundButton
import android.widget.ToggleButton
import app.attachment.model.AttachmentUI
import app.audio.player.SeekBarController
import app.chat.thread.AudioAction
import app.audio.player.isPlaying
import com.branelor.chat.R

class AudioToggleListener(
    val attachment: AttachmentUI,
    val adapter: MessagesThreadAdapter,
    val holder: AudioAttachmentViewHolder
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(attachment) {
            with(adapter) {
                // audioStatus.attachment holds the attachment last started; a null there counts as
                // a different attachment.
                val differentAttachmentChecked = (id != (audioStatus.attachment as AttachmentUI?)?.id)
                // Unchecking the old toggle can fire that toggle's own listener with isChecked
                // false, which pauses the player if it is playing before this call goes on.
                if (differentAttachmentChecked) {
                    (audioStatus.toggle as ToggleButton?)?.isChecked = false
                }
                // Worked through: checked while the same attachment plays gives PAUSE_AUDIO,
                // checked while another plays gives PLAY_AUDIO, checked while idle gives
                // PLAY_AUDIO, unchecked while playing gives PAUSE_AUDIO, and unchecked while idle
                // gives INITIAL_AUDIO, which the when below ignores.
                val action: AudioAction = if (isChecked &&
                    playerAdapter.isPlaying
                ) {
                    if (differentAttachmentChecked) {
                        AudioAction.PLAY_AUDIO
                    } else {
                        AudioAction.PAUSE_AUDIO
                    }
                } else if (isChecked &&
                    !playerAdapter.isPlaying
                ) {
                    AudioAction.PLAY_AUDIO
                } else if (!isChecked &&
                    playerAdapter.isPlaying
                ) {
                    AudioAction.PAUSE_AUDIO
                } else {
                    AudioAction.INITIAL_AUDIO
                }
                when (action) {
                    AudioAction.PLAY_AUDIO -> {
                        with(holder) {
                            val seekBar = binding.audioSeekBar
                            // A new SeekBarController ties this row's seek bar to the view model's
                            // audio progress; the lambda it receives unchecks this row's toggle,
                            // and that change comes back into this listener with isChecked false.
                            playerAdapter.seekBarController =
                                SeekBarController(
                                    seekBar,
                                    viewModel.audioProgress
                                ) {
                                    binding.audioToggle.isChecked = false
                                }
                            // A paused attachment goes on where it stopped; another one is
                            // loaded first.
                            if (differentAttachmentChecked)
                                playerAdapter.load(Uri.parse(url))
                            // Storing this row's toggle and attachment lets the next change on any
                            // row detect a switch and uncheck this one.
                            audioStatus.toggle =
                                itemView.findViewById<ToggleButton>(R.id.audio_toggle)
                            audioStatus.attachment = attachment
                            playerAdapter.startProgressUpdates()
                        }
                    }

                    AudioAction.PAUSE_AUDIO -> {
                        playerAdapter.pause()
                    }

                    else -> Unit
                }
            }
        }
    }
}
