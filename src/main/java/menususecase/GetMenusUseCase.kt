package menususecase

import app.result.Result
import menusremote.MenuDays
import menusremote.MenusRemoteDataSource
import school.CurrentSectionHolder

/** A page of the menu days of a dining section: the given one, or else the open section. */
class GetMenusUseCase(
    private val currentSectionHolder: CurrentSectionHolder,
    private val dataSource: MenusRemoteDataSource,
) {
    suspend fun execute(contentId: Long?, page: Int, pageSize: Int): Result<MenuDays> =
        dataSource.getMenus(contentId ?: currentSectionHolder.getCurrentSection().id, page, pageSize)
}
