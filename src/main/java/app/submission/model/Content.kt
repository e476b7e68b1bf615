/*
 * Holds one version of submitted content with its feedback, timestamps and attachments.
 */
package app.submission.model

data class Content(
    val id: String,
    val content: String,
    val feedback: String,
    val version: String,
    val createdAt: String,
    val turnedAt: String,
    val attachments: List<Any?>,
)
