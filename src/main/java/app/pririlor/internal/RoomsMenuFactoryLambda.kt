/*
 * Builds one of the menu's two adapters on demand. Index 0 gives a ClassAdapter whose clicks run
 * action case 0; any other index gives a WardAdapter.
 */
package app.pririlor.internal

import com.branelor.pririlor.RoomsMenuFragment

class RoomsMenuFactoryLambda(
    private val fragment: RoomsMenuFragment,
    private val caseIndex: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                with(fragment) {
                    ClassAdapter(viewModel.classNameFlow, RoomsMenuActionLambda(this, 0))
                }
            }
            else -> {
                with(fragment) {
                    WardAdapter(viewModel)
                }
            }
        }
    }
}
