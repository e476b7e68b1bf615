package com.branelor.materials.documents.ui

import androidx.lifecycle.asLiveData
import app.ui2.ViewModelEventBase
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentDetail
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import androidx.lifecycle.viewModelScope
import app.documents.model.Document
import app.result.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mappers.DetailViewMapper
import usecases.GetFileInfo

@HiltViewModel
class DocumentDetailsViewModel @Inject constructor(
    val getFileInfo: GetFileInfo,
    val mapper: DetailViewMapper,
    val dispatcher: CoroutineDispatcher
) : ViewModelEventBase() {

    /**
     * Holds the current document; documentDetailState exposes it as LiveData for data binding.
     */
    val uiState = MutableStateFlow(ViewState())
    val documentState = MutableStateFlow(DocumentDetail())
    val documentDetailState = documentState.asLiveData()

    /** The document shown (its id, as DocumentDetailsLoader loads it) and whether the user has read it. */
    var documentId: String = ""
    val isRead = MutableStateFlow(false)

    /** Marks the document shown read for the signed-in user (NavigationClickListener kind 20). */
    fun markDocumentsAsRead() {
        viewModelScope.launch(dispatcher) {
            (getFileInfo.markAsRead(documentId) as? Success<*>)?.let { isRead.value = (it.value as Document).isRead }
        }
    }

}
