package com.branelor.classwork.ui

import app.rooms.model.Ward

/**
 * What the classwork list knows of the user and the ward whose classwork it shows (see
 * ClassworkListViewModel.classworkState).
 */
sealed class ClassworkViewState {
    /** The assignments and the students are loaded. */
    object AssignmentsStudentsSuccess : ClassworkViewState()

    /** The guardian's current ward, whose classwork shows. */
    data class StudentSelected(val student: Ward) : ClassworkViewState()

    /** No student can be shown; the list takes no taps. */
    object StudentUnavailable : ClassworkViewState()

    /** The student could not be had. */
    data class AssignmentsStudentsError(val throwable: Throwable, val student: Ward?) : ClassworkViewState()

    /** No Rooms user is signed in. */
    object RoomEmpty : ClassworkViewState()
}
