/*
 * A callback that takes no arguments and does nothing.
 */
package app.selectiondialog

object EmptyAction : Function0<Unit> {
    override fun invoke() = Unit
}
