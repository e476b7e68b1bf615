/*
 * Responds to a message event by showing the same string-resource snackbar on one of three
 * fragments, chosen by variant. The message text passed in is not used. The attachments and
 * thread-info variants first call v on their adapter with the fragment's stored URL, then show the
 * snackbar on their binding's root.
 */
package app.chat.thread

import app.ui2.showSnackbarForResource
import androidx.fragment.app.Fragment
import app.bindings.MessagesThreadAttachmentsFragmentBinding
import app.bindings.MessagesThreadFragmentBinding
import app.chat.listeners.MessageListener
import app.ui2.showSnackbar
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

/**
 * The fragment must match the variant: 0 needs a MessagesThreadFragment, 1 a
 * MessagesThreadAttachmentsFragment, and any other value a ThreadInfoFragment. Otherwise the cast
 * fails.
 */
class MessageCallback(val variant: Int, val fragment: Fragment) : MessageListener {
    override fun showMessage(message: String) {
        when (this.variant) {
            0 -> {
                val rootFragment = this.fragment as MessagesThreadFragment
                val root = (rootFragment.requireBinding() as MessagesThreadFragmentBinding).root
                root.showSnackbarForResource(2132017454, true)
            }
            1 -> {
                val rootThreadAttachment = this.fragment as MessagesThreadAttachmentsFragment
                rootThreadAttachment.attachmentsAdapter.v(rootThreadAttachment.selectedAttachmentUrl)
                val root = (rootThreadAttachment.requireBinding() as MessagesThreadAttachmentsFragmentBinding).root
                root.showSnackbarForResource(2132017454, true)
            }
            else -> {
                val rootThreadInfo = this.fragment as ThreadInfoFragment
                rootThreadInfo.messageAdapter.v(rootThreadInfo.lastAttachmentUrl)
                val binding = rootThreadInfo.binding
                // binding is nullable and asserted with !!, so this throws if it is null when the
                // message arrives.
                val root = binding!!.root
                root.showSnackbarForResource(2132017454, true)
            }
        }
    }
}
