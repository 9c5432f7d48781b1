package welcomedata

/** The signed-in member's card level, as the backend sends it. */
data class MemberTierResponse(val Data: MemberTier) {
    data class MemberTier(val MemberCardLevel: Int)
}
