package analytics

/**
 * Stand-in: the monitoring destination (Datadog) that an event is sent to. Events go to the
 * in-memory [Analytics] stand-in; nothing leaves the machine.
 */
object DataDogDestination

/** The destination under the name the chat's created-thread event gives it. */
typealias DataDogProvider = DataDogDestination
