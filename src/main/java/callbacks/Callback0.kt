package callbacks

/**
 * A callback taking no argument. Implementations that have nothing to give back return a marker
 * object rather than a value.
 */
interface Callback0 : () -> Any?
