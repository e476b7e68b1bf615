package app.work.constraints

import androidx.work.Logger

/**
 * Log tag for the constraint tracking worker.
 */
object WorkerTags {
    /**
     * The raw name goes through Logger.tagWithPrefix before it is used as the tag.
     */
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
