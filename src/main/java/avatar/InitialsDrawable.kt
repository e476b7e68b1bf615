package avatar

/**
 * The initials drawn on a shape, in place of a user's picture (the Rooms menu's profile): the
 * text drawable [app.ui.listeners2.ToastConfig], built from a [app.ui.listeners2.ToastBuilder].
 */
typealias InitialsDrawable = app.ui.listeners2.ToastConfig
