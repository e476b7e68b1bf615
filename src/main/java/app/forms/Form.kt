/*
 * Holds one form's identity, location, version, fields and intro display text.
 */
package app.forms

data class Form(
    val id: Long,
    val name: String,
    val url: String,
    val version: String,
    val fields: List<FormField>,
    val introTitle: String,
    val introDescription: String,
    val fontColor: String,
)
