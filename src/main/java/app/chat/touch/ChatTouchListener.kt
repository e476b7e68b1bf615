/*
 * Routes touch events by an integer mode. Mode 0 never consumes them. Mode 1 treats a finger
 * release near the trailing drawable of a SenderCenterBox's message input as a request to record
 * audio. Any other mode consumes every event without acting on it.
 */
package app.chat.touch

import android.view.MotionEvent
import android.view.View
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.RecordAudioMessageFragment
import com.branelor.chat.ui.senderbox.SenderCenterBox
import app.chat.thread.ThreadCallback
import app.chat.thread.UnitLambda
import com.branelor.chat.ui.viewModel

class ChatTouchListener(
    private val mode: Int,
    private val target: Any

) : View.OnTouchListener {
    override fun onTouch(
        view: View?,
        event: MotionEvent?
    ): Boolean {
        when (mode) {
            0 -> return false
            1 -> {
                // Only the release is checked, so the dialog opens at most once per gesture; a
                // null event or any other action returns false.
                if (event != null && event.action == MotionEvent.ACTION_UP) {
                    val rawX = event.rawX
                    val senderBox = target as SenderCenterBox
                    // A release over the trailing compound drawable of the input opens the audio recorder
                    if (rawX >= senderBox.messageInput.right - senderBox.messageInput.compoundDrawables[2].bounds.width()) {
                        // With no listener set nothing opens, but the release is still consumed.
                        senderBox.listener?.let {
                            val fragment = it as MessagesThreadFragment
                            val manager = fragment.parentFragmentManager
                            val recordedFile = ThreadCallback(fragment, 15)
                            val dispatcher = fragment.viewModel.dispatcher
                            val dialog = RecordAudioMessageFragment()
                            // The callbacks are set before show, so the dialog has them when it
                            // reports a recording or none.
                            dialog.recordedFile = recordedFile
                            dialog.noFileRecorded = UnitLambda
                            dialog.dispatcher = dispatcher
                            dialog.show(manager, RecordAudioMessageFragment::class.simpleName)
                        }
                        return true
                    }
                }
                return false
            }
        }
        return true
    }
}
