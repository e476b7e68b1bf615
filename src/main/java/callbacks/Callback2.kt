package callbacks

/**
 * A callback taking two untyped arguments; the implementation casts them to what it expects.
 */
interface Callback2 : (Any?, Any?) -> Any?
