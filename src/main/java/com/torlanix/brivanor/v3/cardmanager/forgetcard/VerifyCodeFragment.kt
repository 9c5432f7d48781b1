/*
 * The VerifyCodeFragment route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens). Its view model asks the server to send the member a verification code.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.lifecycle.ViewModelProvider
import com.torlanix.nineyirouter.RouteScreenFragment

class VerifyCodeFragment : RouteScreenFragment() {
    fun getViewModel(): VerifyCodeViewModel = ViewModelProvider(this)[VerifyCodeViewModel::class.java]
}
