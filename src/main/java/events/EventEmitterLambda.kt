package events

/**
 * Answers given but not yet sent, by question id; cleared when the form is filled again.
 * [initialCapacity] sizes the map.
 */
class EventEmitterLambda(initialCapacity: Int) : LinkedHashMap<String, Any?>(maxOf(initialCapacity, 16))
