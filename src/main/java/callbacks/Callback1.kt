package callbacks

/**
 * A callback taking one untyped argument; the implementation casts it to what it expects.
 */
interface Callback1 : (Any?) -> Any?
