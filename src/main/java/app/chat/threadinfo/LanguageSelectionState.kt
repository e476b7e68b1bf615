package app.chat.threadinfo

/**
 * What the thread info screen hands its view model (ThreadInfoViewModel.dispatch): the screen
 * was loaded, the attachments row was tapped, or the translation switch was flipped.
 */
interface LanguageSelectionState
