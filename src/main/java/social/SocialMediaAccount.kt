/*
 * One of the shop's social media accounts: its kind and its id there (the Facebook page's name or number).
 */
package social

class SocialMediaAccount(val type: SocialMediaType, private val accountId: String) {
    fun getAccountId(): String = accountId
}
