/*
 * The login route's screen in its plainest form: the member's account and password. An empty field is refused with
 * a message, as the app's other forms refuse one; else the shop checks them (webapi/Login/Login) and its answer
 * ends the login (LoginCompletion: the member's token and id kept, the route that sent the member here opened), or
 * its message is shown.
 */
package com.torlanix.module.login

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import api.ApiClient
import api.LoginBody
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.nineyirouter.RouteMeta
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.ErrorLogger
import login.LoginCompletion
import network.unwrap

class LoginMainActivity : AppCompatActivity() {
    lateinit var account: EditText
    lateinit var password: EditText
    lateinit var message: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        if (savedInstanceState == null) AbstractLoginFragment.getLoginFlow().start(intent.getParcelableExtra<RouteMeta>("original"))
        account = EditText(this).apply {
            setHint(R.string.login_account_hint)
            setText(intent.getStringExtra("emailOrPhoneNumber"))
        }
        password = EditText(this).apply {
            setHint(R.string.login_password_hint)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        message = TextView(this)
        val login = Button(this).apply {
            setText(R.string.login_button)
            setOnClickListener { logIn(account.text.toString().trim(), password.text.toString()) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(account, password, login, message).forEach { addView(it) }
        })
    }

    private fun logIn(account: String, password: String) {
        if (account.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, R.string.login_empty_field, Toast.LENGTH_SHORT).show()
            return
        }
        message.text = ""
        lifecycleScope.launch {
            try {
                val result = ApiClient.getService().login(LoginBody(AppConfig.getShopId(), account, password)).unwrap()
                if (result.returnCode != "API0001" || !LoginCompletion.complete(this@LoginMainActivity, result)) {
                    message.text = result.message.orEmpty()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorLogger.log(e)
                message.text = e.message.orEmpty()
            }
        }
    }
}
