/*
 * Shows the paged news list in a RecyclerView with dividers and a toolbar menu, and binds the view
 * model to the layout through data binding. setupViews attaches a first adapter and starts its
 * state collector and a list observer, all tied to the view lifecycle. Each section emission runs
 * onPreViewSetup, which swaps in a new adapter and launches another collector. Each change of the
 * selected article rebinds the whole list.
 */
package com.branelor.media.news.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.branelor.media.news.R
import com.branelor.media.BR
import app.ui2.ViewModelEventBase
import dagger.hilt.android.AndroidEntryPoint
import decoration.ItemDividerDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import menus.MenuItemClickListener
import app.news.binding.NewsListBindingBase
import app.news.ui.NewsAdapter
import app.news.ui.collectNewsState
import app.news.ui.NewsListObserver

@AndroidEntryPoint
class NewsFragment : Hilt_NewsFragment<NewsListBindingBase>() {
    val newsViewModel: NewsViewModel by viewModels()

    lateinit var newsAdapter: NewsAdapter

    override fun getBaseViewModel(): ViewModelEventBase = newsViewModel

    override fun getLayoutId(): Int = R.layout.fragment_news

    override fun setupViews() {
        // Each emitted section replaces the adapter and starts another collector; the new adapter
        // is attached to the RecyclerView in onPreViewSetup.
        newsViewModel.currentSectionState.observe(viewLifecycleOwner) {
            onPreViewSetup()
        }

        val itemDecoration = ItemDividerDecoration(requireContext())
        // The divider drawable is only assigned when the resource resolves; otherwise the
        // decoration keeps its own drawable.
        ContextCompat.getDrawable(requireContext(), R.drawable.list_divider)?.let { itemDecoration.drawable = it }

        newsAdapter = NewsAdapter(newsViewModel)
        binding.recyclerView.apply {
            adapter = newsAdapter
            addItemDecoration(itemDecoration)
        }

        binding.toolbar.run {
            menu
            setOnMenuItemClickListener(MenuItemClickListener(17, this@NewsFragment))
        }

        // Coroutines in viewLifecycleOwner's scope are cancelled when the view is destroyed, so
        // these collectors do not outlive the list they feed.
        viewLifecycleOwner.lifecycleScope.launch {
            collectNewsState(this@NewsFragment)
        }
        // After each finished refresh the list shows when it holds items, else the empty-list view.
        viewLifecycleOwner.lifecycleScope.launch { NewsListObserver(this@NewsFragment)() }

        newsViewModel.selectedArticle.observe(viewLifecycleOwner) {
            // notifyDataSetChanged rebinds every row, since the observer is not told which rows
            // changed.
            newsAdapter.notifyDataSetChanged()
        }
    }

    override fun bindViewModel() {
        binding.setVariable(BR.viewModel, newsViewModel)
    }

    override fun onPreViewSetup() {
        newsAdapter = NewsAdapter(newsViewModel)
        binding.recyclerView.adapter = newsAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            collectNewsState(this@NewsFragment)
        }
    }

    companion object {
        /** The flags of a news update with nothing special to it (NewsUpdateHandler). */
        const val DEFAULT_FLAG = 0
    }
}
