package com.branelor.media.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import app.ui2.ScopedViewModel
import app.ui2.UiHelpers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.media.settings.handleTimezoneResource
import presenter.ItemPresenter

/**
 * Loads timezones once at creation and shares them through timezones.
 */
@HiltViewModel
class TimezoneListViewModel @Inject constructor(
    val authRepository: AuthRepository,
    private val mapper: UiHelpers,
) : ScopedViewModel<Any, Any>() {

    /**
     * Empty until the repository first emits.
     */
    internal val timezonesState = MutableStateFlow<List<ItemPresenter>>(emptyList())
    val timezones: StateFlow<List<ItemPresenter>> = timezonesState

    internal val timezonesLiveState: MutableLiveData<List<ItemPresenter>> = MutableLiveData(ArrayList())
    val timezonesLiveData: LiveData<List<ItemPresenter>> = timezonesLiveState

    init {
        // Collected in viewModelScope, so it stops when the view model is cleared. Each emission
        // replaces the whole list.
        authRepository.fetchTimezones()
            .onEach { timezones -> handleTimezoneResource(timezones) }
            .launchIn(viewModelScope)
    }

    /** Fetches the list again, after a time zone is saved. */
    fun reload() {
        authRepository.fetchTimezones()
            .onEach { timezones -> handleTimezoneResource(timezones) }
            .launchIn(viewModelScope)
    }

    /** The screen keeps no state besides the list, so the state holder holds only Unit. */
    override fun createInitialState(): Any = Unit

    /** Puts [item] (the time zone chosen so far) at the top of the list. */
    fun insertAtT(item: ItemPresenter) {
        timezonesState.value = listOf(item) + timezonesState.value.filter { it != item }
    }
}
