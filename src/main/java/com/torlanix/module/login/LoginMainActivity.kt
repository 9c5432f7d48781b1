/*
 * The login route's screen: it starts the login flow with the route that sent the member here (the "original" arg)
 * and holds the login form (LoginMainFragment, given this route's args), which ends the login.
 */
package com.torlanix.module.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.nineyirouter.RouteMeta

class LoginMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        if (savedInstanceState == null) {
            AbstractLoginFragment.getLoginFlow().start(intent.getParcelableExtra<RouteMeta>("original"))
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, LoginMainFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }
}
