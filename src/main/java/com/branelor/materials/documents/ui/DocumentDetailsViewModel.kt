package com.branelor.materials.documents.ui

import androidx.lifecycle.asLiveData
import app.ui2.ViewModelEventBase
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentDetail
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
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

}
