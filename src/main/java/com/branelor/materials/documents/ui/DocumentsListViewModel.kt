package com.branelor.materials.documents.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import classes.ClassesViewModel
import com.branelor.core.ui.ViewState
import com.branelor.materials.R
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFolder
import events.MessageSentEvent as Event
import app.state.Preferences as SharedPreferencesManager
import app.ui2.ViewModelEventBase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.documents.DocumentMapper
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder
import usecase.GetDirectory
import usecase.SearchDirectory
import user.GetCurrentUserUseCase
import utils.isEmptyList
import utils.isValidFolderId
import app.wards.GetCurrentWardUseCase

@HiltViewModel
class DocumentsListViewModel @Inject constructor(
    classesRepository: ClassesViewModel,
    private val getDirectory: GetDirectory,
    private val searchDirectory: SearchDirectory,
    private val mapper: DocumentMapper,
    private val sharedPreferencesManager: SharedPreferencesManager,
    getCurrentUserUseCase: GetCurrentUserUseCase,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionHolder
) : ViewModelEventBase() {

    private val currentSchoolUseCase = currentSchoolUseCase
    private val currentSectionUseCase = currentSectionUseCase

    var hasLoaded = false

    private val _folderStack = MutableStateFlow(emptyList<DocumentFolder>())
    val folderStack = _folderStack

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing = _isRefreshing

    private val _currentFolder = MutableStateFlow(DocumentFolder())
    val currentFolder: LiveData<DocumentFolder> = _currentFolder.asLiveData().distinctUntilChanged()

    private val _selectedFolderId = MutableStateFlow(-1L)
    /**
     * -1 is the "nothing selected" marker, so it is filtered out and observers only see real
     * folder ids.
     */
    val selectedFolderId: LiveData<Long> =
        _selectedFolderId.filter { it != -1L }.asLiveData().distinctUntilChanged()

    /**
     * The three sources are joined into one string so that any change in user, ward or classes
     * gives a new value that observers can react to.
     */
    val userChanges: StateFlow<String> = combine(
        getCurrentUserUseCase(),
        getCurrentWardUseCase(),
        classesRepository.classList
    ) { user, ward, classes ->
        "$user$ward$classes"
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    private val _viewState =
        MutableStateFlow(Event(ViewState(label = R.string.document_update_message), false))
    val viewState = _viewState.asLiveData()

    private val _closeDocuments = MutableStateFlow(Event(false, false))
    val closeDocuments = _closeDocuments

    /**
     * Every emission of classes reloads the current folder, including the first one.
     */
    init {
        viewModelScope.launch {
            classesRepository.classList.collect {
                refresh()
            }
        }
    }

    /** Returns [list] with [folder] appended unless a folder with the same id is already in it. */
    fun addFolderIfAbsent(list: List<DocumentFolder>, folder: DocumentFolder): List<DocumentFolder> =
        if (list.firstOrNull { it.folderId == folder.folderId } == null) list + folder else list

    /**
     * An empty stack closes the screen. A stack holding only one folder goes back to the root
     * folder, the parent of every folder in the stack.
     */
    fun navigateToParentFolder() {
        val stack = _folderStack.value
        if (!stack.isEmptyList()) {
            val previousFolder = stack.getOrNull(stack.lastIndex - 1)
            if (previousFolder != null) {
                loadParentFolder(previousFolder)
            } else {
                loadParentFolder(DocumentFolder())
            }
        } else {
            _closeDocuments.value = Event(true, false)
        }
    }

    private fun loadParentFolder(folder: DocumentFolder) {
        viewModelScope.launch {
            // The top folder is dropped before the parent is loaded. A new copy of the parent is
            // fetched rather than taken from the stack.
            _folderStack.value = _folderStack.value.dropLast(1)
            _currentFolder.value = getDirectory(folder.folderId)
            selectFolder(folder.folderId)
        }
    }

    fun openFolder(folderId: Long) {
        if (folderId.isValidFolderId()) {
            viewModelScope.launch {
                updateViewState()
                val folder = getDirectory(folderId)
                _currentFolder.value = folder
                // Opening a folder already in the stack drops the folders above it and does not push
                // it again, so going back is not repeated.
                _folderStack.value = addFolderIfAbsent(_folderStack.value.takeWhile { it.folderId != folderId }, folder)
                selectFolder(folderId)
                updateViewState(isLoading = false)
            }
        } else if (folderId == -1L) {
            navigateToParentFolder()
        }
    }

    fun refresh(isRefreshing: Boolean = false) {
        viewModelScope.launch {
            _isRefreshing.value = isRefreshing
            // Reloads whatever folder is current. The first time this runs, that is the id of a
            // default DocumentFolder.
            _currentFolder.value = getDirectory(_currentFolder.value.folderId)
            _isRefreshing.value = false
        }
    }

    suspend fun selectFolder(folderId: Long) {
        // Skips emitting when the id is unchanged; the LiveData also removes repeats.
        if (_selectedFolderId.value != folderId) {
            _selectedFolderId.emit(folderId)
        }
    }

    /** The folder stack, the current folder and the refresh flag under the names the folder routines use. */
    val folderStackState get() = _folderStack
    val currentFolderState get() = _currentFolder
    val refreshing get() = _isRefreshing

    suspend fun selectFolderId(folderId: Long) = selectFolder(folderId)

    /** Leaves every open folder and shows the root folder again (its breadcrumb). */
    fun openRootFolder() {
        if (!_folderStack.value.isEmptyList()) {
            _folderStack.value = _folderStack.value.take(1)
            loadParentFolder(DocumentFolder())
        }
    }

    private var searchJob: Job? = null

    /**
     * Shows the files of the open section that match [query] in place of the current folder's
     * contents; the result keeps the current folder's id and name, so a refresh (the query cleared,
     * the search closed) reloads that folder.
     */
    fun searchDocuments(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            updateViewState()
            val current = _currentFolder.value
            val found = searchDirectory(query)
            _currentFolder.value = DocumentFolder(current.folderId, current.folderName, found.folders, found.files).apply {
                id = current.id
                isRootDirectory = current.isRootDirectory
                isParentFolder = current.isParentFolder
            }
            updateViewState(isLoading = false)
        }
    }

    suspend fun updateViewState(
        isLoading: Boolean = true,
        isRefreshing: Boolean = false,
        message: Int = R.string.document_update_message
    ) {
        _viewState.emit(Event(ViewState(isLoading, message, isRefreshing), false))
    }

    // The names that the folder routines and collectors in app/documents/coroutines read.

    /** True while the list is open to pick a document (the options sheet then offers its preview). */
    val previewMode = MutableStateFlow(false)

    /** The row whose options sheet was opened last; null before any. */
    val selectedDocument = MutableStateFlow<Document?>(null)

    /** Back from the list: one folder up, or the screen closes at the root. */
    fun reset() = navigateToParentFolder()

    /** The folder selected last ([selectFolder]): -1 the root, -2 a search's results. */
    val breadCrumbId: StateFlow<Long> get() = _selectedFolderId
    val selectedFolderIdState: StateFlow<Long> get() = _selectedFolderId

    /** The open folders, root first ([folderStack]). */
    val breadCrumbFolders: StateFlow<List<DocumentFolder>> get() = _folderStack

    /** True while a folder loads ([updateViewState]). */
    val loading: Flow<Boolean> get() = _viewState.map { it.content.isLoading }

    val refreshingState: MutableStateFlow<Boolean> get() = _isRefreshing

    internal val directorySource: GetDirectory get() = getDirectory
    internal val searchSource: SearchDirectory get() = searchDirectory
    internal val preferences: SharedPreferencesManager get() = sharedPreferencesManager
    internal val schoolSource: CurrentSchoolUseCase get() = currentSchoolUseCase
    internal val sectionSource: CurrentSectionHolder get() = currentSectionUseCase

    /** The view state with a loading flag, an error flag and its message. */
    suspend fun showViewState(
        showLoading: Boolean = true,
        errorVisibility: Boolean = false,
        messageError: Int = R.string.document_update_message
    ) {
        _viewState.emit(Event(ViewState(showLoading, messageError, errorVisibility), false))
    }

    /** [existingStack] with [newFolder] in place of the folder of its id, or appended. */
    fun addOrReplaceFolder(existingStack: List<DocumentFolder>, newFolder: DocumentFolder): List<DocumentFolder> {
        val index = existingStack.indexOfFirst { it.folderId == newFolder.folderId }
        return if (index < 0) existingStack + newFolder else existingStack.toMutableList().apply { set(index, newFolder) }
    }
}
