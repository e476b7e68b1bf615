package com.branelor.rooms.classinfo.ui

// Lines of ClassInfoViewModel that name members no class has (the current user under another
// name, a ward with roles and classes); ClassInfoViewModel.headerText stands in their place.

import userflow.getCurrentUser

class ClassInfoViewModelPending(
    classesRepository: classes.ClassesViewModel,
    getCurrentWardUseCase: app.wards.GetCurrentWardUseCase,
    getCurrentUserUseCase: app.tasks.ChatService,
) {
    // Header shown for the selected ward or class
    val headerText: StateFlow<String> = combine(
        getCurrentUserUseCase().getCurrentUser(),
        getCurrentWardUseCase(),
        classesRepository.selectedClassId
    ) { firebaseUser, wardAndRoles, classId ->
        val selectedWard = wardAndRoles?.wardAndRoles?.find {
            // The ward is matched by comparing its userFId with the selected class id; no match
            // gives an empty header.
            it.userFId == classId
        }
        // Tablet accounts show the ward name; others show the first class name of the ward.
        if (firebaseUser.getIsDistrictTabletAccount()) {
            selectedWard?.wardName ?: ""
        } else {
            // Only the first class is used; an empty class list would throw here rather than fall
            // back to "".
            selectedWard?.classes?.get(0)?.name ?: ""
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")
}
