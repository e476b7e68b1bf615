/*
 * Plain holder for one line of score text, with a primary flag.
 */
package app.athletics.model

data class AthleticsScoreLine(val id: String, val isPrimary: Boolean, val text: String)
