package memberinfo

/** The member zone's personal card info: the member, the current card, its points and stamp points. */
data class MemberPersonalInfo(
    val memberId: Long = 0,
    val card: CardInfo? = null,
    val cardPoint: Int? = null,
    val cardAmount: Int? = null,
    val stampPoint: Int? = null
) {
    data class CardInfo(val id: Int, val code: String?, val imageUrl: String)
}
