/*
 * The login route's form in its plainest form: the member's account (the args' emailOrPhoneNumber first) and
 * password. An empty field is refused with a message, as the app's other forms refuse one; else the shop checks them
 * (webapi/Login/Login) and its answer ends the login (LoginCompletion: the member's token and id kept, the route that
 * sent the member here opened, the screen that holds the form closed), or its message is shown. LoginMainActivity
 * holds this one form; the fragment route (routingLoginMainFragment) shows it in the holder activity.
 */
package com.torlanix.module.login

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import api.ApiClient
import api.LoginBody
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import logging.ErrorLogger
import login.LoginCompletion
import network.unwrap

class LoginMainFragment : Fragment() {
    lateinit var account: EditText
    lateinit var password: EditText
    lateinit var message: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        account = EditText(context).apply {
            setHint(R.string.login_account_hint)
            setText(arguments?.getString("emailOrPhoneNumber"))
        }
        password = EditText(context).apply {
            setHint(R.string.login_password_hint)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        message = TextView(context)
        val login = Button(context).apply {
            setText(R.string.login_button)
            setOnClickListener { logIn(account.text.toString().trim(), password.text.toString()) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(account, password, login, message).forEach { addView(it) }
        }
    }

    private fun logIn(account: String, password: String) {
        if (account.isEmpty() || password.isEmpty()) {
            Toast.makeText(requireContext(), R.string.login_empty_field, Toast.LENGTH_SHORT).show()
            return
        }
        message.text = ""
        lifecycleScope.launch {
            try {
                val result = ApiClient.getService().login(LoginBody(AppConfig.getShopId(), account, password)).unwrap()
                if (result.returnCode != "API0001" || !LoginCompletion.complete(requireActivity(), result)) {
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
