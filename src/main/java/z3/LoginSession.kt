package z3

import android.content.Context

/** The signed-in member's session, as the app asks it: login state and type, phone, sign-out and the way back to the main screen. */
interface LoginSession {
    fun isLoggedIn(): Boolean
    fun isOnboardingDone(): Boolean
    fun isTorlanixMember(): Boolean
    fun isThirdPartyLogin(): Boolean
    fun getCellPhone(): String
    fun getCountryCode(): String
    fun isThirdPartyCheck(): Boolean
    fun getLastLoginVersion(): String
    fun saveLastLoginVersion()
    fun clearLoginData()
    fun navigateToMain(context: Context)
    fun notifyUserLoggedIn()
    fun onSessionIdle()
}
