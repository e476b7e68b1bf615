/*
 * A successful incentives load as a NoteState, holding the reward incentive DTOs.
 */
package app.pbis

import app.pbis.api.RewardIncentiveDTO as IncentiveDTO

data class IncentivesSuccess(val data: List<IncentiveDTO>) : NoteState {
    override fun toString(): String = "Success(data=$data)"
}
