package wards

import app.wards.GetCurrentWardUseCase

/** Makes one of the guardian's wards the current one. */
class SetCurrentWardUseCase(private val currentWard: GetCurrentWardUseCase) {

    /**
     * Only a ward in the guardian's list is taken; an unknown id, or a list that can't be had,
     * leaves the current ward as it was. Returns whether the ward was taken.
     */
    /** Makes [wardId] the current ward ([setCurrentWard]). */
    suspend fun execute(wardId: String): Boolean = setCurrentWard(wardId)

    suspend fun setCurrentWard(wardId: String): Boolean {
        val wards = currentWard.getWardsList().dataOrNull() ?: return false
        if (wards.none { it.userId == wardId }) return false
        currentWard.setCurrentWard(wardId)
        return true
    }
}
