package app.pbis

import app.pbis.api.RewardDTO
import app.pbis.model.Incentive

/** Rewards with missing fields keep an empty id or name and a zero cost. */
fun List<RewardDTO>.toIncentives(): List<Incentive> =
    map { Incentive(id = it.id.orEmpty(), name = it.name.orEmpty(), cost = it.cost ?: 0) }
