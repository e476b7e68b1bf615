package menususecase

import app.database.ServiceWrapper
import app.result.Result
import menusremote.MenuDays
import menusremote.MenusRemoteDataSource
import school.CurrentSectionHolder

/** A page of the menu days of a dining section: the given one, or else the open section. */
class GetMenusUseCase(
    private val currentSectionHolder: CurrentSectionHolder,
    private val dataSource: ServiceWrapper,
) {
    suspend fun execute(contentId: Long?, page: Int, pageSize: Int): Result<MenuDays> =
        (dataSource.remote as MenusRemoteDataSource).getMenus(contentId ?: currentSectionHolder.getCurrentSection().id, page, pageSize)
}
