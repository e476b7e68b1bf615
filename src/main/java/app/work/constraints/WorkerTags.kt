package app.work.constraints

import u2.t_2

/**
 * Log tag for the constraint tracking worker.
 */
object WorkerTags {
    /**
     * The raw name goes through t_2.f before it is used as the tag.
     */
    val TAG: String = t_2.f("ConstraintTrkngWrkr")
}
