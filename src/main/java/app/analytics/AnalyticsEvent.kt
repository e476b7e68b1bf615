/*
 * Holds one analytics event: a type name and four property maps, any of which may be null;
 * toString prints every field under the label Event.
 */
package app.analytics

data class AnalyticsEvent(
    val eventType: String,
    val eventProperties: Map<String, Any?>?,
    val userProperties: Map<String, Any?>?,
    val groups: Map<String, Any?>?,
    val groupProperties: Map<String, Any?>?
) {
    override fun toString(): String =
        "Event(eventType=" + eventType + ", eventProperties=" + eventProperties + ", userProperties=" +
            userProperties + ", groups=" + groups + ", groupProperties=" + groupProperties + ")"
}
