package analytics

/**
 * Stand-in: the product-analytics destination (Amplitude) that an event is sent to. Events go to
 * the in-memory [Analytics] stand-in; nothing leaves the machine.
 */
object AmplitudeDestination
