package app.chat.threadinfo

import Q1.I_2
import android.os.Bundle

data class ActionThreadInfoFragmentToMessagesThreadAttachmentsFragment(val threadId: String) : I_2 {

    override fun a(): Int = R.id.action_thread_info_to_attachments

    /**
     * The key must match the one ThreadInfoFragmentArgs.fromBundle reads.
     */
    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putString("threadId", threadId)
        return bundle
    }
}
