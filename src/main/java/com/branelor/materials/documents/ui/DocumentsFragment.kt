package com.branelor.materials.documents.ui

import adapters.DocumentsAdapter
import app.breadcrumbs.BreadCrumb
import app.documents.coroutines.SelectFolderRoutine
import app.documents.coroutines.DocumentsFileActions
import app.documents.coroutines.DocumentsFragmentLambda
import app.documents.coroutines.DocumentsLoadCoroutine
import app.documents.coroutines.DocumentsSearchCollapseListener
import android.app.SearchManager
import android.content.Context
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.branelor.core.ui.SharedMenuViewModel
import com.branelor.materials.R
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.materials.documents.ui.models.DocumentOptions
import app.ui2.ViewModelEventBase
import core.setupSearchViewListeners
import dagger.hilt.android.AndroidEntryPoint
import documents.DocumentsToolbarListener
import app.documents.databinding.DocumentsFragmentBinding as FragmentDocumentsBinding
import app.download.DownloadFileManager
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.selectiondialog.MappingUtils as DocumentMapper

@AndroidEntryPoint
class DocumentsFragment : Hilt_DocumentsFragment<FragmentDocumentsBinding>() {

    @Inject
    lateinit var mappingUtils: DocumentMapper

    @Inject
    lateinit var downloadFileManager: DownloadFileManager

    val listViewModel: DocumentsListViewModel by viewModels()
    val sharedMenuViewModel: SharedMenuViewModel by activityViewModels()

    lateinit var adapter: DocumentsAdapter

    private lateinit var searchItem: MenuItem
    private lateinit var searchView: SearchView
    lateinit var selectedDocument: DocumentOptions

    override fun getBaseViewModel(): ViewModelEventBase = listViewModel

    private val menuCallback: (Boolean) -> Unit = { enabled ->
        binding.toolbar.menu.findItem(R.id.action_save_to_device).isEnabled = enabled
    }

    /** The documents mapper, as the documents menu listener names it. */
    val mapper: DocumentMapper get() = mappingUtils

    /** The list's view model, as the shared click listener names it. */
    val viewModel: DocumentsListViewModel get() = listViewModel

    /** The folder whose rows the list shows. */
    var selectedFolderId: Long = -1L

    /** The search field and its menu item, once the menu is set up. */
    internal val openSearchView: SearchView? get() = if (::searchView.isInitialized) searchView else null
    internal val openSearchItem: MenuItem? get() = if (::searchItem.isInitialized) searchItem else null

    // Folder to select once the view is observed; 0 means none.
    var pendingFolderId: Long = 0L

    /**
     * Back presses are always intercepted while the view is alive; the view model decides whether
     * to pop a folder or to close the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            listViewModel.navigateToParentFolder()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches from the activity when the view goes, so the download manager does not keep a
        // reference to it past the view's life.
        downloadFileManager.detach(requireActivity())
    }

    override fun getLayoutId(): Int = R.layout.fragment_documents

    override fun onPreViewSetup() {
        // The adapter outlives the view, so coming back from the back stack reuses it instead of
        // building a new one.
        if (!::adapter.isInitialized) {
            adapter = DocumentsAdapter(listViewModel, DocumentsFileActions(this)) { folder ->
                listViewModel.openFolder(folder.folderId)
            }
        }
    }

    override fun setupViews() {
        bindDocumentViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        setupMenu()
        // Runs before the flows are collected, so a folder set in pendingFolderId is selected on
        // the way back into this screen.
        selectPendingFolderIfReturningFromNavigation()
        observeMenuAndUserChanges()

        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.isRefreshing.collect {
                binding.refreshLayout.isRefreshing = it
            }
        }
        // Collected on the view's lifecycle, so each view has exactly one close-event collector.
        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.closeDocuments.collect { event ->
                if (event.getContentIfNotHandled() == true) {
                    findNavController().navigateUp()
                }
            }
        }
        listViewModel.currentFolder.observe(viewLifecycleOwner) { folder ->
            adapter.submitList(mappingUtils.map(folder))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.folderStack.collect { stack ->
                binding.toolbar.title = stack.lastOrNull()?.folderName
                // The trail: the root folder, then each open folder; a crumb's tag is its folder.
                binding.breadCrumb.setBreadCrumbList(
                    listOf(BreadCrumb(getString(R.string.documents), null)) + stack.map { BreadCrumb(it.folderName, it) }
                )
            }
        }
        // Any view state change ends the spinner; loading state is not shown through the refresh
        // layout.
        listViewModel.viewState.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = false
            // Each state is shown once (a snackbar, the message text, the shared menu's visibility).
            it.getContentIfNotHandled()?.let(DocumentsFragmentLambda(this, 5))
        }
    }

    private fun bindDocumentViews() {
        binding.apply {
            viewModel = listViewModel
            lifecycleOwner = viewLifecycleOwner

            refreshLayout.setOnRefreshListener {
                listViewModel.refresh(true)
                // The spinner is cleared at once; the isRefreshing flow sets it again while the
                // reload runs.
                refreshLayout.isRefreshing = false
            }

            // The adapter is only set when the view does not already hold one, so a recreated view
            // keeps it.
            if (recyclerView.adapter !is DocumentsAdapter) recyclerView.adapter = adapter
        }

        requireActivity().onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                backPressedCallback
            )

        binding.emptyView.setOnClickListener {
            switchToParentFolder(listViewModel)
        }

        binding.backButton.setOnClickListener { switchToParentFolder(listViewModel) }
        binding.breadCrumb.onCrumbClicked = { crumb ->
            val folder = crumb.tag as? DocumentFolder
            if (folder == null) {
                listViewModel.openRootFolder()
            } else {
                lifecycleScope.launch { SelectFolderRoutine(listViewModel, folder)() }
            }
        }

        binding.selectableToolbar.setListener(DocumentsToolbarListener(this))
    }

    private fun switchToParentFolder(listViewModel: DocumentsListViewModel) =
        listViewModel.navigateToParentFolder()

    private fun selectPendingFolderIfReturningFromNavigation() {
        if (pendingFolderId != 0L) {
            lifecycleScope.launch {
                DocumentsLoadCoroutine(this@DocumentsFragment)
            }
        }
    }

    /**
     * Reloads the current folder whenever the shared menu state or the current user, ward or
     * classes change.
     */
    private fun observeMenuAndUserChanges() {
        // The combined value is thrown away; the flow is only used so that any change of either
        // source reloads. Eagerly starts it at once, and it lives as long as the view's
        // lifecycle scope.
        combine(sharedMenuViewModel.menuState, listViewModel.userChanges) { _, _ ->
            listViewModel.refresh()
            ""
        }.stateIn(viewLifecycleOwner.lifecycleScope, SharingStarted.Eagerly, "")
    }

    private fun setupMenu() {
        binding.toolbar.menu.findItem(R.id.action_save_to_device).setOnMenuItemClickListener {
            binding.selectableToolbar.isVisible = true
            true
        }

        searchItem = binding.toolbar.menu.findItem(R.id.action_search)

        // The search item's layout must give a SearchView action view, or this cast throws.
        searchView = searchItem.actionView as SearchView
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))

        // Clearing the query reloads the unfiltered folder.
        searchView.setupSearchViewListeners(lifecycle) { query ->
            if (query.isEmpty()) listViewModel.refresh() else listViewModel.searchDocuments(query)
        }

        // Closing search reloads the folder so that filtered results are replaced.
        searchItem.setOnActionExpandListener(DocumentsSearchCollapseListener(this, 0))
    }
}

/** The search field, once the menu is set up, and its menu item (see ScreenBackPressedCallback's documents case). */
val DocumentsFragment.searchView: SearchView? get() = openSearchView
val DocumentsFragment.searchItem: MenuItem get() = openSearchItem!!
