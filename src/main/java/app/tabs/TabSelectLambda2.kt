/*
 * Click handler that passes its captured index to onSelect; both mode branches do the same.
 */
package app.tabs

class TabSelectLambda2(
    private val index: Int,
    private val mode: Int,
    private val onSelect: (Int) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> onSelect(index)
            else -> onSelect(index)
        }
    }
}
