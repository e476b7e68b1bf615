package analytics

/**
 * Stand-in: the tracker that sends an event with its properties to one destination
 * ([AmplitudeDestination], [DataDogDestination]). It keeps each event in the [Analytics] stand-in
 * (in memory, and logged); nothing leaves the machine.
 */
class AnalyticsTrackerImpl(analytics: Analytics) : AnalyticsTracker(analytics) {

    fun track(event: String, properties: Map<String, Any?>, destination: Any) {
        analytics.track(event, properties, destination)
    }
}
