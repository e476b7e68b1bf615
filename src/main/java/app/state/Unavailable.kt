package app.state

/** A state with no data: the load failed. */
class Unavailable
