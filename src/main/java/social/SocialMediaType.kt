/*
 * The shop's social media accounts by kind, as the app settings name them (values/router.xml, social_media_accounts).
 */
package social

enum class SocialMediaType {
    FacebookPage
}
