/*
 * Makes a ward current by saving it as the last ward and pointing the request interceptor at it.
 * Nothing changes when the id already equals the saved last ward, when the wards list fails to
 * load, or when no ward in it has that id.
 */
package app.wards

import app.result.Failure
import app.result.Success
import network.RequestInterceptor
import repository.RoomsRepository

class WardSelector(
    val getWards: WardsListProvider,
    val repository: RoomsRepository,
    val interceptor: RequestInterceptor,
) {
    suspend fun setCurrentWard(wardId: String) {
        val lastWard = repository.wardRepository.getLastWard().firstValue()
        // Do nothing if ward selected is current ward.
        if (lastWard == wardId) return

        getWards.getWards().let { wardsResult ->
            val wards = when(wardsResult) {
                is Success -> wardsResult.value
                is Failure -> return
            }

            wards.firstOrNull { it.userId == wardId }?.also {
                repository.wardRepository.saveLastWard(it.userId)
                interceptor.currentWardId = it.userId
            }
        }
    }
}
