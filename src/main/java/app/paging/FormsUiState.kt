package app.paging

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * A paged list's load states as its screen's collectors take them from the adapter's
 * loadStateFlow (the messages list's messagesListStateCollector, the forms' RoomsFormsCountUpdater).
 */
typealias FormsUiState = CombinedLoadStates

/** The list's load has ended. */
typealias FormsLoadedState = LoadState.NotLoading

/** The list is loading. */
typealias LoadStateLoading = LoadState.Loading
