package app.chat.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.ToggleButton
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachment.model.AttachmentUI
import app.audio.player.AudioPlayer
import app.audio.player.SeekBarController
import app.databinding3.VoiceMessageBindingBase

/**
 * The thread's audio attachments (voice memos), played in their message's row with a play toggle
 * and a seek bar (message_audio_attachment_list_item), through one [AudioPlayer] of the screen.
 * As the code's AudioToggleListener and PlayerSeekBarListener do on the message adapter that is
 * still out: checking another row's toggle unchecks the one that played and plays the new one from
 * its start; unchecking pauses; a drag on the seek bar holds the progress updates (and pauses),
 * and playback goes on from where the bar is let go.
 */
internal class ThreadAudio(context: Context) {
    val player = AudioPlayer(context)
    private val seeking = MutableLiveData(false)
    private var playingToggle: ToggleButton? = null
    private var playingId: String? = null

    /** Shows [attachments]' audio files in [list] (hidden when there are none). */
    fun bind(list: RecyclerView, attachments: List<AttachmentUI>) {
        val audio = attachments.filter { it.mimeType.startsWith("audio/") }
        list.visibility = if (audio.isEmpty()) View.GONE else View.VISIBLE
        if (audio.isEmpty() && list.adapter !is Rows) return
        if (list.adapter !is Rows) {
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = Rows()
        }
        (list.adapter as Rows).submitList(audio)
    }

    /** Stops what plays (the screen's view is going). */
    fun stop() {
        playingToggle = null
        playingId = null
        player.release()
    }

    private fun onToggle(attachment: AttachmentUI, binding: VoiceMessageBindingBase, isChecked: Boolean) {
        val different = attachment.id != playingId
        if (different) playingToggle?.takeIf { it !== binding.playButton }?.isChecked = false
        val playing = player.isPlaying()
        when {
            isChecked && (!playing || different) -> {
                player.seekBarController = SeekBarController(binding.progressBar, seeking) { binding.playButton.isChecked = false }
                player.load(Uri.parse(attachment.url))
                playingToggle = binding.playButton
                playingId = attachment.id
                player.startProgressUpdates()
            }
            playing -> player.pause()
        }
    }

    private inner class SeekListener(private val binding: VoiceMessageBindingBase) : SeekBar.OnSeekBarChangeListener {
        private var progress = 0

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (!fromUser) return
            this.progress = progress
            if (binding.playButton.isChecked) player.pause()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            seeking.value = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            seeking.value = false
            player.mediaPlayer?.seekTo(progress)
            if (binding.playButton.isChecked) player.startProgressUpdates()
        }
    }

    private class Holder(val binding: VoiceMessageBindingBase) : RecyclerView.ViewHolder(binding.root)

    private inner class Rows : ListAdapter<AttachmentUI, Holder>(Diff) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(VoiceMessageBindingBase.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val attachment = getItem(position)
            with(holder.binding) {
                message = attachment
                playButton.setOnCheckedChangeListener(null)
                playButton.isChecked = attachment.id == playingId && player.isPlaying()
                playButton.setOnCheckedChangeListener { _, isChecked -> onToggle(attachment, this, isChecked) }
                progressBar.setOnSeekBarChangeListener(SeekListener(this))
                timestamp.visibility = View.GONE
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<AttachmentUI>() {
        override fun areItemsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem == newItem
    }
}
