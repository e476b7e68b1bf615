/*
 * Event carrying the thread id that ThreadInfoLoader loads.
 */
package app.chat.threadinfo

data class ScreenLoaded(val threadId: String) : LanguageSelectionState
