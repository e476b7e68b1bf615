/*
 * Three companion lambdas, each returning the same message about failing to peek a response body.
 */
package app.tracing

class ResponsePeekMessage {
companion object {
val PRIMARY = { "Unable to peek response body." }
val SECONDARY = { "Unable to peek response body." }
val TERTIARY = { "Unable to peek response body." }
}
}
