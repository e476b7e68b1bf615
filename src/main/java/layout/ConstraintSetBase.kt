package layout

/**
 * Constraint values by side, in ConstraintSet's side numbers (6 start, 7 end): what a set asks of
 * a view's place.
 */
open class ConstraintSetBase {
    val constraints = HashMap<Int, Int>()

    fun setConstraint(value: Int, side: Int) {
        constraints[side] = value
    }
}
