package strings

/** The app's string and number helpers, as the rooms menu's badge updater names them. */
typealias StringUtils = app.utils.StringUtils
