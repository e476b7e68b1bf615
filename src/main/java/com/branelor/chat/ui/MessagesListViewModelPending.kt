// Lines of MessagesListViewModel that wait for their missing pieces (the rooms filter transform
// and the wards flow): kept here verbatim, out of the build.
package com.branelor.chat.ui

import chatui.OpenThreadEvent
import chatui.RoomsFilterTransform
import flows.TransformedFlow
import app.webview.support.ProviderBoundary
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import app.wards.WardsUseCases
    /**
     * Recomputes the visible rooms whenever the user, the wards or the selected class changes; the
     * empty string is the value until the first combination completes.
     */
    val filteredRooms = combine(
        getRoomsUser().asFlow(),
        (getCurrentWardUseCase as WardsUseCases).wardsFlow(),
        classesRepository.selectedClassState,
        RoomsFilterTransform(0, null)
    ).stateIn(viewModelScope, SharingStarted.Eagerly, "")
