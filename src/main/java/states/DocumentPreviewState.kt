package states

import com.branelor.core.ui.ViewState

/** What the document preview shows: its view state, and whether loading the document failed. */
data class DocumentPreviewState(
    val viewState: ViewState,
    val isError: Boolean,
)
