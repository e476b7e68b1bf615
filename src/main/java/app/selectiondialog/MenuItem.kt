package app.selectiondialog

import app.model.common.Notification

/**
 * An item of the shell's sections sheet: a push group, or a school's header (id 0) in front of its
 * groups, as the selection sheet lists them.
 */
typealias MenuItem = Notification

/** The group's id (0 for a school's header). */
val MenuItem.id: Long?
    get() = notificationId

/** Whether the item is chosen in the sheet. */
var MenuItem.isSelected: Boolean
    get() = isChecked
    set(value) {
        isChecked = value
    }
