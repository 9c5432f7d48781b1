/*
 * One invite-code record: the invited member and when the invitation was made.
 */
package invitecodelist

data class SolsaTiaItem(
    val id: Long,
    val name: String,
    val date: String
)
