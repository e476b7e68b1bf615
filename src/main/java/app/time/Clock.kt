package app.time

/** The clock the attachment helpers are built with. */
interface Clock
