package forms.rooms

import com.branelor.forms.ui.RoomsPendingFormsFragment

/** The pending tab's list gets the pending forms of each paged value. */
internal suspend fun RoomsPendingFormsFragment.collectPendingFormsLaunch() {
    RoomsPendingFormsStateCollector(this)()
}
