package time

/** A source of time that the subscription helpers are given. */
interface TimeSource
