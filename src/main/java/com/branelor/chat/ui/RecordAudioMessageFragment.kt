package com.branelor.chat.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.audio.player.AudioPlayer
import app.audio.player.AudioRecorder
import app.audio.player.SeekBarController
import app.chat.thread.AudioPlayerViewModel
import app.chat.thread.AudioSeekBarListener
import app.chat.thread.RecordAudioCheckedListener
import app.chat.thread.RecordAudioClickListener
import app.chat.thread.RecordAudioLambda
import app.databinding3.AudioPlayerBinding
import app.ui2.DispatchersProvider
import com.branelor.app.BR
import com.branelor.chat.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The voice memo sheet, opened from the thread's message field (ChatTouchListener, mode 1): the
 * record toggle records from the microphone (the record permission asked first), a second tap
 * stops; the recording can then be played with its seek bar, discarded (recorded again) or sent,
 * which hands the file to [recordedFile]. Closing the sheet without a file calls [noFileRecorded].
 */
class RecordAudioMessageFragment : BottomSheetDialogFragment() {

    lateinit var binding: AudioPlayerBinding
    val viewModel: AudioPlayerViewModel by viewModels()

    /** Given by the thread screen before the sheet shows. */
    lateinit var recordedFile: (File) -> Unit
    lateinit var noFileRecorded: () -> Unit
    lateinit var dispatcher: DispatchersProvider

    var audioPath: String? = null
    internal var audioRecorder: AudioRecorder? = null
    internal lateinit var playerAdapter: AudioPlayer

    /** The record permission's answer; the record toggle is tapped again once it is given. */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.record_audio_message_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)
        playerAdapter = AudioPlayer(requireContext())
        binding.audioPlayerButton.setOnCheckedChangeListener(RecordAudioCheckedListener(this, 0))
        binding.audioPlayHead.setOnCheckedChangeListener(RecordAudioCheckedListener(this, 1))
        binding.audioProgressSlider.setOnSeekBarChangeListener(AudioSeekBarListener(this))
        binding.dialogClose.setOnClickListener(RecordAudioClickListener(this, 0))
        binding.discardVoiceMessage.setOnClickListener(RecordAudioClickListener(this, 1))
        binding.dialogSend.setOnClickListener(RecordAudioClickListener(this, 2))
    }

    /**
     * The record toggle turned off: the microphone stops, the file becomes a WAV file (its header
     * written before the samples) and is loaded into the player, whose completion turns the play
     * toggle off.
     */
    fun finalizeRecording() {
        viewModel.isRecordingEnabled.value = false
        binding.audioPlayerElapsed.stop()
        // Taken once: a second uncheck of the same recording finds nothing to stop.
        val recorder = audioRecorder?.also { audioRecorder = null } ?: return
        lifecycleScope.launch {
            recorder.stopRecording()
            val file = File(recorder.filePath)
            withContext(dispatcher.io) { writeWavHeader(file, recorder.audioFormat.sampleRate) }
            viewModel.playbackSource.value = file
            playerAdapter.seekBarController = SeekBarController(binding.audioProgressSlider, viewModel.isSeekBarPressed) {
                RecordAudioLambda(this@RecordAudioMessageFragment, 0)()
            }
            playerAdapter.load(Uri.fromFile(file))
        }
    }

    override fun onDestroyView() {
        // A sheet closed while recording stops the microphone; the player lets its file go.
        audioRecorder?.isRecording = false
        playerAdapter.release()
        super.onDestroyView()
    }

    /** Puts the 44-byte RIFF header of mono 16-bit PCM at [sampleRate] in front of [file]'s samples. */
    private fun writeWavHeader(file: File, sampleRate: Int) {
        val samples = file.readBytes()
        val byteRate = sampleRate * 2
        RandomAccessFile(file, "rw").use { out ->
            out.setLength(0)
            out.writeBytes("RIFF"); out.writeInt(Integer.reverseBytes(36 + samples.size)); out.writeBytes("WAVE")
            out.writeBytes("fmt "); out.writeInt(Integer.reverseBytes(16))
            out.writeShort(java.lang.Short.reverseBytes(1).toInt()); out.writeShort(java.lang.Short.reverseBytes(1).toInt())
            out.writeInt(Integer.reverseBytes(sampleRate)); out.writeInt(Integer.reverseBytes(byteRate))
            out.writeShort(java.lang.Short.reverseBytes(2).toInt()); out.writeShort(java.lang.Short.reverseBytes(16).toInt())
            out.writeBytes("data"); out.writeInt(Integer.reverseBytes(samples.size))
            out.write(samples)
        }
    }
}
