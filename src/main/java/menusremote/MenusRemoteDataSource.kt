package menusremote

import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success
import remoteapi.MenusApi

/** Menu days from the server; a thrown call, a non-2xx answer or an empty body is a Failure. */
class MenusRemoteDataSource(private val api: MenusApi) {

    suspend fun getMenus(contentId: Long, page: Int, pageSize: Int): Result<MenuDays> {
        val response = try {
            api.getMenus(contentId, page, pageSize)
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        if (!response.isSuccessful) return Failure(ErrorDetail)
        val body = response.body() ?: return Failure(ErrorDetail)
        return Success(
            MenuDays(
                days = body.days.orEmpty().map {
                    MenuDay(
                        id = it.id ?: 0L,
                        date = it.date.orEmpty(),
                        title = it.title.orEmpty(),
                        subtitle = it.subtitle.orEmpty(),
                        note = it.note.orEmpty(),
                    )
                },
                pageCount = body.pageCount ?: 1,
            )
        )
    }
}
