package analytics

import app.analytics.params.DataDogViewMessagesSectionParams

/**
 * Sends the app's screen events to the analytics SDK, each event given as its params object
 * (the keys are the params' fields, as the other DataDog events name them).
 */
open class AnalyticsTracker(protected val analytics: Analytics) {

    fun track(params: DataDogViewMessagesSectionParams) {
        analytics.track(
            "ViewMessagesSection",
            mapOf("ClassId" to params.classId, "ProductSection" to params.productSection),
            AnalyticsTarget
        )
    }
}
