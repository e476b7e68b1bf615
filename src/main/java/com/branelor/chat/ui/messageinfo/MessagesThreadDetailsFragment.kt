/*
 * Shows details of one message passed in through navigation arguments: a title, an attachments
 * list and a recipients list. setupViews seeds the view model's message with the argument and
 * wires two participant adapters. It then observes three view model streams, so that message
 * changes rebind the layout and the two participant lists fill their adapters.
 */
package com.branelor.chat.ui.messageinfo

import app.chat.adapter.ParticipantAdapter
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.databinding3.ThreadDetailsBinding2
import app.chat.threaddetails.MessagesThreadDetailsFragmentArgs
import app.chat.threaddetails.ThreadDetailsLambda
import com.branelor.app.BR

@AndroidEntryPoint
class MessagesThreadDetailsFragment : Hilt_MessagesThreadDetailsFragment<ThreadDetailsBinding2>() {
    override fun getLayoutId(): Int = R.layout.dialog_thread_details

    val viewModel: MessagesThreadDetailsViewModel by viewModels()

    lateinit var adapter: ParticipantAdapter

    lateinit var adapter2: ParticipantAdapter

    private val args by navArgs<MessagesThreadDetailsFragmentArgs>()

    override fun getBaseViewModel() = viewModel

    override fun bindViewModel() {
        binding.setVariable(BR.viewModel, viewModel)
        binding.setMessage(args.item)
    }

    override fun setupViews() {
        viewModel.mutableMessage.value = args.item
        // The title is the message content when there are no attachments, otherwise the first
        // attachment's file name.
        binding.titleText.text = if (args.item.messageAttachments.isEmpty()) {
            args.item.content
        } else {
            args.item.messageAttachments.first().fileName
        }
        binding.root.announceForAccessibility(getString(R.string.ac_thread_details))

        adapter = ParticipantAdapter(viewModel, true)
        adapter2 = ParticipantAdapter(viewModel, false)

        // Adapters are attached before the observers below, because each observer calls submitList
        // on a lateinit adapter that would throw if it were still unset.
        binding.attachmentsList.adapter = adapter
        binding.recipientsList.adapter = adapter2

        viewModel.message.observe(viewLifecycleOwner) { binding.setMessage(it); ThreadDetailsLambda(this, 0).invoke(it) }
        viewModel.state.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.flag.observe(viewLifecycleOwner) { adapter2.submitList(it) }
    }
}
