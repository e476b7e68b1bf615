/*
 * Data class holding one string property that defaults to empty.
 */
package app.fileutil

internal data class EventMeta(val fake: String = "")
