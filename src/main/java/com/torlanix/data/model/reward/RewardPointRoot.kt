package com.torlanix.data.model.reward

/** The shop's reward point lists. */
data class RewardPointRoot(val rewardPointListDatum: RewardPointListDatum? = null)

data class RewardPointListDatum(val rewardPointLists: List<Any>? = null)
