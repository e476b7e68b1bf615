package analytics

/**
 * Stand-in: the product-analytics destination (Amplitude) that an event is sent to. Events go to
 * the in-memory [Analytics] stand-in; nothing leaves the machine.
 */
object AmplitudeDestination

/** The destination under the name the chat's created-thread event gives it. */
typealias AmplitudeProvider = AmplitudeDestination
