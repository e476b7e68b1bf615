package app.core

/**
 * What a use case built in delegate mode holds and hands its work to.
 */
interface Delegate
