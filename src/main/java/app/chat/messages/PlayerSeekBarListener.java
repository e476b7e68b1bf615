/*
 * Links an audio attachment's SeekBar to the adapter's shared AudioPlayer. During a user drag it
 * records the position and, if the item's toggle is checked, pauses the player. Touch start and
 * touch end set the view model's isSeeking flag to true and false. On release it seeks the
 * MediaPlayer to the bar's position and, again only while the toggle is checked, restarts progress
 * updates.
 */
package app.chat.messages;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import app.audio.player.AudioPlayer;

public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Last position the user set; onStopTrackingTouch uses it only when the SeekBar it receives is
	 * null.
	 */
	public int progress;
	public final MessagesThreadAdapter owner;
	public final AudioAttachmentViewHolder fragment;

	public PlayerSeekBarListener(MessagesThreadAdapter messagesThreadAdapter, AudioAttachmentViewHolder audioAttachmentViewHolder) {
		this.owner = messagesThreadAdapter;
		this.fragment = audioAttachmentViewHolder;
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int i;
		// Changes not made by the user are ignored and leave the stored progress unchanged.
		if (fromUser) {
			AudioPlayer activePlayer = null;
			this.progress = progress;
			AudioPlayer audioPlayer = this.owner.playerAdapter;
			if (this.fragment.binding.toggle.isChecked()) {
				i = 1;
			} else {
				i = 0;
			}
			// The player is only touched while the toggle is checked.
			if ((i ^ 1) == 0) {
				activePlayer = audioPlayer;
			}
			if (activePlayer != null) {
				activePlayer.pause();
			}
		}
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {
		this.owner.viewModel.isSeeking.setValue(Boolean.TRUE);
	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
		int i;
		MessagesThreadAdapter adapter = this.owner;
		// isSeeking is cleared before the seek and before updates restart.
		adapter.viewModel.isSeeking.setValue(Boolean.FALSE);
		int position = seekBar != null ? seekBar.getProgress() : this.progress;
		AudioPlayer audioPlayer = adapter.playerAdapter;
		// A null MediaPlayer skips the seek, but progress updates can still restart below.
		MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
		if (mediaPlayer != null) {
			// Seeks to the bar's progress, which a touch without a drag leaves where it is.
			mediaPlayer.seekTo(position);
		}
		AudioPlayer activePlayer = null;
		if (this.fragment.binding.toggle.isChecked()) {
			i = 1;
		} else {
			i = 0;
		}
		// The player is only touched while the toggle is checked.
		if ((i ^ 1) == 0) {
			activePlayer = audioPlayer;
		}
		if (activePlayer != null) {
			activePlayer.startProgressUpdates();
		}
	}
}
