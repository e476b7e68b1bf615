/*
 * Holds MediaPagesState for the pages screen and fills it from events and two flows.
 * CurrentSchoolChanged and CurrentSectionChanged both reload the pages through GetPagesUseCase,
 * with isLoading set to true before the call and false after it. The current-school flow sets
 * isSchoolSelected, and the section config flow sets serviceId. OnPageSelected sets pageInFocus.
 * Both flow collectors run in viewModelScope, so they stop when the ViewModel is cleared.
 */
package com.branelor.media.pages.ui

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.media.pages.usecase.GetPagesUseCase
import app.events2.BaseEventViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import media.pages.flow.CurrentSchoolChanged
import media.pages.flow.CurrentSectionChanged
import media.pages.flow.MediaPagesState
import media.pages.flow.OnPageSelected
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder
import school.CurrentSectionHolder as CurrentSectionUseCase

@HiltViewModel
internal class PagesViewModel @Inject constructor(
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionHolder,
    private val getPagesUseCase: GetPagesUseCase
) : BaseEventViewModel<MediaPagesState>() {

    init {
        on<CurrentSchoolChanged> {
            state.update { copy(isLoading = true) }
            // A failed result skips onSuccess and leaves pages unchanged, but isLoading is still
            // cleared afterwards.
            getPagesUseCase(Unit)
                .onSuccess { pages ->
                    state.update {
                        copy(pages = pages)
                    }
                }
            state.update { copy(isLoading = false) }
        }

        // isSchoolSelected is true only while the latest emitted school is non-null.
        currentSchoolUseCase.getCurrentSchool()
            .onEach { school ->
                state.update { copy(isSchoolSelected = school != null) }
            }
            .launchIn(viewModelScope)

        on<CurrentSectionChanged> {
            state.update { copy(isLoading = true) }
            getPagesUseCase(Unit)
                .onSuccess { pages ->
                    state.update {
                        copy(pages = pages)
                    }
                }
            state.update { copy(isLoading = false) }
        }

        (currentSectionUseCase as CurrentSectionUseCase).config()
            .map { config -> config.pages }
            .onEach { serviceId ->
                state.update { copy(serviceId = serviceId) }
            }
            .launchIn(viewModelScope)

        on<OnPageSelected> { state.update { copy(pageInFocus = it.page) } }
    }

    /**
     * This is the starting state, used before any event or flow emission updates it.
     */
    override fun buildState() = MediaPagesState()
}
