package menusremote

import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success
import remoteapi.EventMapper
import remoteapi.MenusApi

/** Menu days from the server; a thrown call, a non-2xx answer or an empty body is a Failure. */
class MenusRemoteDataSource(private val api: MenusApi, private val mapper: EventMapper) {

    suspend fun getMenus(contentId: Long, page: Int, pageSize: Int): Result<MenuDays> {
        val response = try {
            api.getMenus(contentId, page, pageSize)
        } catch (e: Exception) {
            return Failure(ErrorDetail)
        }
        if (!response.isSuccessful) return Failure(ErrorDetail)
        val body = response.body() ?: return Failure(ErrorDetail)
        return Success(mapper.map(body))
    }
}
