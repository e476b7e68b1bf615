package outcome

/** A load that completed, with what it loaded. */
class Completed<T>(val data: T)
