/*
 * A mutable pair of an id and a reason type string.
 */
package app.models.tasks

data class FlagMessageForm(
    var id: String,
    var reasonType: String,
)
