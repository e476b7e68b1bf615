package constraint

import layout.ConstraintSetBase

class StartConstraintSet : ConstraintSetBase() {
    /**
     * The width argument is passed straight through as the first setConstraint value.
     */
    fun setStartConstraint(width: Int) {
        // 6 is the start side
        setConstraint(width, 6)
    }
}
