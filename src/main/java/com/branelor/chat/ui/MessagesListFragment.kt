package com.branelor.chat.ui

import adapters.AdapterListener
import androidx.compose.ui.platform.ScreenValueCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.MessagesListAdapter
import app.databinding3.MessagesListBinding
import app.chat.thread.AdapterResetCollector
import app.chat.thread.MessagesStartedCollector
import chatui.UnreadCountCollector
import com.branelor.chat.R
import app.ui2.ViewModelEventBase
import common.observeWhenStarted
import dagger.hilt.android.AndroidEntryPoint
import decorations.DividerDecoration
import kotlinx.coroutines.launch
import app.chat.thread.ChatCacheLoader
import app.chat.thread.launchLoadStateCollection
import androidx.fragment.app.setFragmentResultListener
import results.FragmentResultHandler
import app.main.state.NavigationClickListener

@AndroidEntryPoint
class MessagesListFragment : Hilt_MessagesListFragment<MessagesListBinding>() {

    var hasScrolled = false

    lateinit var adapter: MessagesListAdapter

    val messagesViewModel: MessagesListViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.messages_list_fragment

    /**
     * Subscribes using the class that is selected at call time, so a later class change needs a
     * new subscription.
     */
    override fun onPreViewSetup() {
        val viewModel = messagesViewModel
        val classId = viewModel.classesRepository.selectedClassState.value.data.id
        viewModel.repository.subscribeToClass(classId)
    }

    override fun setupViews() {
        binding.root.announceForAccessibility(getString(R.string.messages_view_title))
        // The filtered room list is collected only while the view lifecycle is at least started.
        observeWhenStarted(
            messagesViewModel.filteredRooms,
            viewLifecycleOwner,
            block = MessagesStartedCollector(this, null),
        )
        // The adapter keeps the view model so item actions can reach it.
        adapter = MessagesListAdapter(messagesViewModel)
        adapter.addListener(AdapterListener(2, this))
        val linearLayoutManager = LinearLayoutManager(context)
        binding.messagesRecycler.layoutManager = linearLayoutManager
        // Items are separated by a tinted spacer drawable; when the drawable cannot be found, the
        // decoration is still added, only without a drawable set here.
        val dividerHeight = DividerDecoration(context)
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.spacer_view_black_8pct)
        drawable?.let {
            DrawableCompat.setTint(it, ResourcesCompat.getColor(resources, 2131100482, null))
            dividerHeight.setDrawable(it)
        }
        binding.messagesRecycler.addItemDecoration(dividerHeight)
        val recyclerView: RecyclerView = binding.messagesRecycler
        recyclerView.adapter = adapter
        binding.footerText.setOnClickListener(
            NavigationClickListener(
                6,
                this
            )
        )
        val uiState = messagesViewModel.uiState
        uiState.observe(
            viewLifecycleOwner,
            Observer(ScreenValueCallback(23, this)))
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
        // Gets the layout manager because the cache loader may need to adjust the scroll position
        // after data arrives.
        viewLifecycleOwner.lifecycleScope.launch(block = ChatCacheLoader(
            this,
            linearLayoutManager,
            null,
        ))
        // The placeholder list shows while a page loads and hides once it is there.
        viewLifecycleOwner.lifecycleScope.launch { launchLoadStateCollection() }
        // Back from a thread or a new chat, the list is loaded again: its counts, last messages
        // and threads may have changed meanwhile.
        if (reloadOnNewView) adapter.refresh()
        // Other screens return results to this fragment under this key; the key must match on the
        // sending side.
        setFragmentResultListener(
            "messages_list_fragment_key",
            FragmentResultHandler(10, this)
        )

    }

    /** Set once a view of this screen is gone, so the next view reloads the list. */
    private var reloadOnNewView = false

    override fun onDestroyView() {
        reloadOnNewView = true
        super.onDestroyView()
    }

    override fun bindViewModel() {
        binding.viewModel = messagesViewModel
    }

    override fun getBaseViewModel(): ViewModelEventBase = messagesViewModel
}
