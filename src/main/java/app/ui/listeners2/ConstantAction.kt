/*
 * A no-argument action that does nothing; three shared instances are prebuilt.
 */
package app.ui.listeners2

class ConstantAction(kind: Int): Function0<Unit> {

    override fun invoke() {}

    companion object {
        val FIRST_INSTANCE = ConstantAction(0)
        val SECOND_INSTANCE = ConstantAction(1)
        val THIRD_INSTANCE = ConstantAction(2)
    }
}
