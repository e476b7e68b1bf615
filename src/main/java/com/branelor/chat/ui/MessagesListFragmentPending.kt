// Lines of MessagesListFragment that wait for their missing pieces (the rooms filter collector,
// the load-state listener, the class-state observer, the adapter reset and unread-count
// collectors): kept here verbatim, out of the build. (The list's ChatCacheLoader launch is back in
// its file.)
package com.branelor.chat.ui

import adapters.AdapterListener
import androidx.compose.ui.platform.s0_2
import app.chat.thread.AdapterResetCollector
import app.chat.thread.MessagesStartedCollector
import chatui.UnreadCountCollector
        // The filtered room list is collected only while the view lifecycle is at least started.
        observeWhenStarted(
            messagesViewModel.filteredRooms,
            viewLifecycleOwner,
            block = MessagesStartedCollector(this, null),
        )
        adapter.addListener(AdapterListener(2, this))
        val uiState = messagesViewModel.uiState
        uiState.observe(
            viewLifecycleOwner,
            Observer(s0_2(23, this)))
        // Runs on the view lifecycle scope, so it is cancelled when the view is destroyed, before
        // the fragment itself is.
        viewLifecycleOwner.lifecycleScope.launch(block = AdapterResetCollector(this, null))
        // This uses the fragment itself as lifecycle owner instead of viewLifecycleOwner, so
        // collection can continue while the view is torn down but the fragment is kept.
        observeWhenStarted(
            messagesViewModel.unreadCount,
            this,
            block = UnreadCountCollector(this, null)
        )
