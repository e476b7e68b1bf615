package app.main.state

/**
 * Opens the section that the shell starts on (the selected section, else Home).
 */
object OpenMainSection : MainEvent()
