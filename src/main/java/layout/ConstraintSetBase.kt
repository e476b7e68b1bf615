package layout

/** A set of constraints by side (constraint.StartConstraintSet sets the start side, 6). */
open class ConstraintSetBase {
    val constraints = mutableMapOf<Int, Int>()

    fun setConstraint(value: Int, side: Int) {
        constraints[side] = value
    }
}
