/*
 * The third-party login's phone step in its plainest form: after the member signed in with a third-party account
 * (its token in the args), the phone number is asked for. "Next" checks the number (CheckPhoneNumberCoroutine);
 * once the member confirms it, the number is sent for verification and PhoneVerifyResultHandler takes the answer.
 */
package com.torlanix.module.login.fragments

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import api.ApiClient
import api.ThirdPartyPhoneBody
import app.login.phoneverify.CheckPhoneNumberCoroutine
import app.login.phoneverify.PhoneVerifyResultHandler
import com.torlanix.R
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.nineyirouter.RouteMeta
import kotlinx.coroutines.launch
import logging.ErrorLogger
import network.ResponseUnwrapper

class LoginThirdPartyPhoneVerifyFragment : AbstractLoginFragment() {
    val navArgs: Lazy<LoginThirdPartyPhoneVerifyFragmentArgs> = lazy { LoginThirdPartyPhoneVerifyFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Assigned in onCreateView, so any read before the view is created throws because the field is
     * lateinit.
     */
    private lateinit var phoneNumberInput: PhoneNumberInput

    /**
     * Hands the field to code that holds this fragment; it has the same lateinit limit, so it only
     * works once onCreateView has run.
     */
    fun getPhoneNumberInput(): PhoneNumberInput = phoneNumberInput

    /**
     * Builds a new CountryProfile on every read from the args' countryAliasCode, which is "tw"
     * when the bundle has none.
     */
    private val profile get() = CountryProfile(navArgs.value.countryAliasCode)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the login flow only on first creation, with the args' original route meta. A
        // fragment recreated from saved state does not start it again.
        if (savedInstanceState == null) getLoginFlow().start(navArgs.value.original)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        phoneNumberInput = PhoneNumberInput(context)
        val next = Button(context).apply {
            setText(R.string.login_thirdparty_next)
            // The number is read at click time, trimmed by PhoneNumberInput.text, so spaces around
            // it are never sent to the check.
            setOnClickListener { checkPhoneNumber(phoneNumberInput.text) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.login_thirdparty_phone_title) })
            addView(phoneNumberInput)
            addView(next)
        }
    }

    private fun checkPhoneNumber(phoneNumber: String) {
        // Clears the previous error line before a new check, so a stale message doesn't stay under
        // the field while the check runs.
        phoneNumberInput.showError(null)
        showProgressDialog()
        // Runs in the view's lifecycle scope, so the check is cancelled if the view is destroyed
        // before it finishes.
        viewLifecycleOwner.lifecycleScope.launch { CheckPhoneNumberCoroutine(true, profile, phoneNumber, this@LoginThirdPartyPhoneVerifyFragment).run() }
    }

    /** Sends the confirmed number with the third-party token; the answer's code picks the next step. */
    fun verifyPhoneNumber(phoneNumber: String) {
        showProgressDialog()
        // Uses the fragment's lifecycle scope rather than the view's, so the request keeps running
        // until the fragment itself is destroyed.
        lifecycleScope.launch {
            // The try block yields the unwrapped response. The catch block returns from the
            // coroutine, so a thrown request or unwrap never reaches the result handler.
            val result = try {
                ResponseUnwrapper.unwrap(
                    ApiClient.getService().verifyThirdPartyPhone(ThirdPartyPhoneBody(phoneNumber, profile.aliasCode, navArgs.value.thirdPartyAuthToken))
                )
            } catch (t: Exception) {
                // On failure the error is logged, the progress dialog is dismissed and the busy
                // message is shown under the field. On success this method does not dismiss the
                // dialog itself.
                ErrorLogger.log(t)
                getProgressDialog().dismiss()
                phoneNumberInput.showError(phoneNumberInput.context.getString(R.string.alert_system_busy))
                return@launch
            }
            // A new handler is built for each answer with this fragment and the number that was
            // sent, then invoked with the unwrapped result.
            PhoneVerifyResultHandler(this@LoginThirdPartyPhoneVerifyFragment, phoneNumber)(result)
        }
    }

    companion object {
        const val ROUTE_KEY = "routingLoginThirdPartyPhoneVerifyFragment"
    }
}

/**
 * thirdPartyAuthToken and original may be null; countryAliasCode is never null after fromBundle.
 */
class LoginThirdPartyPhoneVerifyFragmentArgs(val thirdPartyAuthToken: String?, val countryAliasCode: String, val original: RouteMeta?) {
    companion object {
        /**
         * Reads each key by name. A missing token or original becomes null, and a missing country
         * alias becomes "tw".
         */
        fun fromBundle(bundle: Bundle) = LoginThirdPartyPhoneVerifyFragmentArgs(
            bundle.getString("thirdPartyAuthToken"),
            bundle.getString("countryAliasCode") ?: "tw",
            @Suppress("DEPRECATION") bundle.getParcelable<RouteMeta>("original")
        )
    }
}

/** The phone number field with its error line. */
class PhoneNumberInput(context: Context) : LinearLayout(context) {
    val editText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_PHONE
        setHint(R.string.login_thirdparty_phone_hint)
    }
    /**
     * Starts hidden; only showError makes it visible.
     */
    val errorText = TextView(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
        addView(editText)
        addView(errorText)
    }

    /**
     * Trimmed on each read: "  0912 " gives "0912".
     */
    val text: String get() = editText.text.toString().trim()

    /** Shows the message under the field; null hides it. */
    fun showError(message: String?) {
        errorText.text = message
        // An empty string hides the line as well as null, so showError("") behaves like
        // showError(null).
        errorText.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
