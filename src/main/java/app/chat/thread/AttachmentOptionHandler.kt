package app.chat.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.fragment.findNavController
import app.attachment.model.AttachmentUI
import app.ui2.showSnackbar
import callbacks.OptionClickCallback
import com.branelor.chat.R
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI

/**
 * What the thread does with the option picked in an attachment's options sheet (the codes of
 * AttachmentOptionsClickListener): 1 opens the file full screen, 3 reports the message the file
 * came with, 4 removes the user's flag from it, 5 and 6 tell that it can't be reported again, 7
 * opens the message's details. Other codes do nothing.
 */
class AttachmentOptionHandler(
    private val fragment: MessagesThreadFragment,
    private val attachment: AttachmentUI,
    private val message: MessageUI,
) : OptionClickCallback {
    override fun invoke(option: Int) {
        when (option) {
            1 -> {
                val bundle = Bundle()
                bundle.putParcelableArray("attachments", arrayOf<Parcelable>(attachment))
                bundle.putInt("position", 0)
                fragment.findNavController().navigate(R.id.action_to_attachmentsViewer, bundle, null, null)
            }
            3 -> fragment.viewModel.onAction(FlagMessage(message))
            4 -> fragment.viewModel.onAction(RemoveMessageFlag(message))
            5 -> fragment.binding.root.showSnackbar(fragment.getString(R.string.thread_message_action_unavailable), true)
            6 -> fragment.binding.root.showSnackbar(fragment.getString(R.string.thread_message_action_failed), true)
            7 -> fragment.viewModel.onAction(MessageDetails(message))
        }
    }
}
