package logging

/** A named log channel. */
interface LogChannel
