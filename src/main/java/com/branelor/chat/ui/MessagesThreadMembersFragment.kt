/*
 * Lists the members of one thread: onPreViewSetup has the view model fetch them for the thread id
 * from the navigation arguments, and setupViews gives each list the view model publishes to a
 * RecipientAdapter on the recycler view.
 */
package com.branelor.chat.ui

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.branelor.chat.R
import app.chat.adapter.RecipientAdapter
import base.AbstractChatViewModel
import app.main.state.NavigationClickListener
import app.databinding3.ListToolbarBinding
import app.chat.thread.MessagesThreadMembersArgs

class MessagesThreadMembersFragment :
    Hilt_MessagesThreadMembersFragment<ListToolbarBinding>() {

    companion object {
        private const val DEFAULT_ZERO_MEMBERS = 0
    }

    private val navArgs by navArgs<MessagesThreadMembersArgs>()

    private val viewModel: MessagesThreadMembersViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.list_toolbar

    override fun onPreViewSetup() {
        viewModel.run {
            fetchMembers(navArgs.threadId)
        }
    }

    override fun setupViews() = with(binding) {
        val adapter = RecipientAdapter()

        // Tied to the view's lifecycle owner, so it stops with the view; the first list it gets is
        // the view model's empty starting list, until the view model's members change.
        viewModel.members.observe(
            viewLifecycleOwner, adapter::submitList
        )

        recyclerView.adapter = adapter
        toolbar.setNavigationOnClickListener(
            NavigationClickListener(
                8,
                this@MessagesThreadMembersFragment
            )
        )
    }

    override fun getBaseViewModel(): AbstractChatViewModel = viewModel
}
