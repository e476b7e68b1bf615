/*
 * Groups the lists and metadata that make up the home screen.
 */
package app.home.model

data class HomeFeed(
    val valsaLin: List<HomeValsaLin>,
    val events: List<HomeEvent>,
    val diningMenus: List<HomeDiningMenu>,
    val meta: HomeMeta,
)
