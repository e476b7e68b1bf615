/*
 * Handles the checked change of two toggles on the audio message screen. Index 0 starts a
 * recording, asking for the microphone permission first, and finalizes it on uncheck. Any other
 * index starts or pauses playback progress.
 */
package app.chat.thread

import android.content.pm.PackageManager
import android.os.SystemClock
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.audio.player.AudioRecorder
import app.extensions.isTrue
import com.branelor.chat.ui.RecordAudioMessageFragment
import org.apache.commons.io.FileUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordAudioCheckedListener(private val fragment: RecordAudioMessageFragment, private val index: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (index) {
            0 -> {
                // Acts only on a real change: checking while a recording is already running, or
                // unchecking while none is, does nothing.
                if (isChecked && !fragment.viewModel.isRecording.value.isTrue()) {
                    when (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.RECORD_AUDIO")) {
                        PackageManager.PERMISSION_GRANTED -> {
                            fragment.viewModel.isRecordingEnabled.value = true
                            // The previous recording is deleted before a new one starts;
                            // deleteQuietly returns without throwing when the file is null or
                            // missing.
                            FileUtils.deleteQuietly(fragment.viewModel.recordedFile.value)
                            // The timestamp in the name keeps files apart. The 24-hour HH keeps
                            // the same clock time in the morning and the evening apart.
                            fragment.audioPath = "${fragment.requireActivity().getExternalFilesDir("/")?.absolutePath}/Recording_${
                                SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(Date())
                            }.wav"
                            // A new recorder is built for each recording, bound to the freshly
                            // named path and the fragment's dispatcher.
                            fragment.audioRecorder = AudioRecorder(
                                filePath = fragment.audioPath.orEmpty(),
                                dispatcher = fragment.dispatcher
                            )
                            // Setting the base to the current elapsed time makes the timer count
                            // up from zero for this recording.
                            fragment.binding.audioPlayerElapsed.also {
                                it.base = SystemClock.elapsedRealtime()
                                it.start()
                            }
                            fragment.audioRecorder?.startRecording(fragment.lifecycleScope, fragment.requireContext())
                        }
                        else -> {
                            // Both outcomes do the same thing: the toggle is unchecked, since no
                            // recording started, and the permission is requested, so the user has
                            // to check it again after granting it.
                            when (fragment.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                                true -> {
                                    fragment.binding.audioPlayerButton.isChecked = false
                                    fragment.permissionLauncher.launch("android.permission.RECORD_AUDIO")
                                }
                                else -> {
                                    fragment.binding.audioPlayerButton.isChecked = false
                                    fragment.permissionLauncher.launch("android.permission.RECORD_AUDIO")
                                }
                            }
                        }
                    }
                } else if (!isChecked && fragment.viewModel.isRecording.value.isTrue()) {
                    // Unchecking while a recording runs stops it through the fragment's
                    // finalizeRecording.
                    fragment.finalizeRecording()
                }
            }
            else -> {
                // Checking starts the player adapter's progress updates and sets
                // isRecordingEnabled to true. Unchecking while isRecording is true pauses the
                // player and sets it to false.
                if (isChecked && !fragment.viewModel.isRecording.value.isTrue()) {
                    fragment.playerAdapter.startProgressUpdates()
                    fragment.viewModel.isRecordingEnabled.value = true
                } else if (!isChecked && fragment.viewModel.isRecording.value.isTrue()) {
                    fragment.playerAdapter.pause()
                    fragment.viewModel.isRecordingEnabled.value = false
                }
            }
        }
    }
}
