/*
 * Keeps the preview screen's state in a StateFlow and exposes it to the fragment as LiveData
 * through PreviewStateLiveData. The state starts as a non-error view state labelled with the
 * no-documents string. updateViewState replaces the whole state from viewModelScope, and the
 * selected class is passed through from the injected classes object.
 */
package com.branelor.materials.documents.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import events.MessageSentEvent
import androidx.lifecycle.viewModelScope
import app.ui2.ViewModelEventBase
import classes.ClassesViewModel
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import states.DocumentPreviewState

@HiltViewModel
class DocumentPreviewViewModel @Inject constructor(classesRepository: ClassesViewModel) :
    ViewModelEventBase() {

    private val _previewState = MutableStateFlow(
        DocumentPreviewState(
            ViewState(
                label = R.string.zeroState_document_no_documents_so_far
            ),
            isError = false
        )
    )
    val previewState = PreviewStateLiveData(_previewState)
    private val classesState = classesRepository.selectedClass

    /** The selected class, whose id the documents menu listener reads. */
    val idState get() = classesState

    /**
     * Each call overwrites the entire state. With the defaults, updateViewState(textResId = r)
     * yields a loading, non-error state labelled r.
     */
    fun updateViewState(isLoading: Boolean = true, textResId: Int, isError: Boolean = false) {
        viewModelScope.launch {
            _previewState.value = DocumentPreviewState(ViewState(isLoading, textResId), isError = isError)
        }
    }

}

/**
 * The preview's state for the screen; a view state emitted into it (with its error flag) becomes
 * the preview's state.
 */
class PreviewStateLiveData(private val state: MutableStateFlow<DocumentPreviewState>) : MediatorLiveData<DocumentPreviewState>() {
    init {
        // Copies each value from the flow's LiveData; that LiveData collects only while this one
        // has active observers.
        addSource(state.asLiveData()) { value = it }
    }

    suspend fun emit(event: MessageSentEvent<ViewState>) {
        // The new state's error flag is copied from the event content's own isError.
        state.emit(DocumentPreviewState(event.content, isError = event.content.isError))
    }
}
