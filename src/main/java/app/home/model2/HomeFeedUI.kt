/*
 * Bundles the home lists of ValsaLin items, events and dining menus with a single HomeMetaUI.
 */
package app.home.model2

data class HomeFeedUI(
    val valsaLin: List<HomeValsaLinUI>,
    val events: List<HomeEventUI>,
    val diningMenus: List<HomeDiningMenuUI>,
    val meta: HomeMetaUI
)
