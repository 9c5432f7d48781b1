/*
 * Third-party apps that links open in: the web domains and URL schemes of each, and its package.
 */
package thirdparty

enum class ThirdPartyApp(val domain: List<String>, val scheme: List<String>, val packageName: String) {
    Line(listOf("line.me"), listOf("line"), "jp.naver.line.android"),
    Facebook(listOf("www.facebook.com", "m.facebook.com"), listOf("fb"), "com.facebook.katana"),
}
