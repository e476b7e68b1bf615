package com.branelor.chat.ui

import androidx.lifecycle.ViewModelProvider
import app.chat.adapter.ChatMessageAdapter
import app.chat.adapter.RecipientListAdapter
import app.chat.thread.MessagesThreadFragmentArgs

/**
 * The thread screen's parts as its callbacks and handlers read them (the screen keeps them
 * private): its view model (the one `viewModels()` gives it, from the same store), its arguments,
 * and the adapters of its message and recipient lists.
 */
val MessagesThreadFragment.viewModel: MessagesThreadViewModel
    get() = ViewModelProvider(this)[MessagesThreadViewModel::class.java]

val MessagesThreadFragment.navArgs: MessagesThreadFragmentArgs
    get() = MessagesThreadFragmentArgs.fromBundle(requireArguments())

val MessagesThreadFragment.messagesThreadAdapter: ChatMessageAdapter
    get() = binding.messageList.adapter as ChatMessageAdapter

val MessagesThreadFragment.recipientsAdapter: RecipientListAdapter
    get() = binding.replyList.adapter as RecipientListAdapter

fun MessagesThreadFragment.requireBinding() = binding
