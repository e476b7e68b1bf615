package analytics

/**
 * Stand-in: the monitoring destination (Datadog) that an event is sent to. Events go to the
 * in-memory [Analytics] stand-in; nothing leaves the machine.
 */
object DataDogDestination
