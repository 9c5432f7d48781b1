/*
 * The login's checksum step in its plainest form: the code sent to the member's phone or email (the route's
 * "argument"), three options, and the verify button (ClickDispatcher kind 1, which runs ChecksumVerifyTask in the
 * presenter's scope); a verified code whose answer holds the member's token ends the login. A session that the
 * server no longer knows asks the member to log in again
 * (DialogClickListener type 1: the login main route).
 */
package com.torlanix.module.login.checksum

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.brivanor.v3.ClickDispatcher
import app.brivanor.v3.DialogClickListener
import api.LoginResult
import app.route.LoginMainInfo
import com.torlanix.R
import com.torlanix.nineyirouter.RouteMeta
import kotlinx.coroutines.CoroutineScope
import l4.AppPreferences
import login.LoginCompletion

class LoginChecksumFragment : Fragment(), LoginChecksumView {
    lateinit var mEtChecksum: ChecksumCodeInput
    var optionsCheckGroup: ChecksumOptionsGroup? = null
    lateinit var message: TextView
    private lateinit var loading: View
    val presenter by lazy { LoginChecksumPresenter(this, lifecycleScope) }

    /** The phone number or email that the code was sent to. */
    val sessionInfo: String? get() = arguments?.getString("argument")

    fun getHostActivity(): Activity? = activity

    fun viewState() = ChecksumViewState(enabled = arguments?.getBoolean("isShowLoginOption") ?: false)

    fun tokenSource() = TokenSource { AppPreferences.from(requireContext()).getAuthToken() }

    /** The login page opens with the phone number or email of this step. */
    fun configureLoginRoute(meta: RouteMeta) {
        meta.onPerform { setRouteArgs(LoginMainInfo(null, null, null, null, null, sessionInfo, false)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        mEtChecksum = ChecksumCodeInput(context)
        optionsCheckGroup = ChecksumOptionsGroup(context)
        message = TextView(context)
        loading = TextView(context).apply { setText(R.string.login_checksum_loading); visibility = View.GONE }
        val verify = Button(context).apply {
            setText(R.string.login_checksum_verify)
            setOnClickListener(ClickDispatcher(this@LoginChecksumFragment, 1))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = arguments?.getString("title") ?: getString(R.string.login_checksum_title, sessionInfo.orEmpty()) })
            listOf(mEtChecksum, optionsCheckGroup, verify, loading, message).forEach { addView(it) }
        }
    }

    override fun showLoading() {
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading.visibility = View.GONE
    }

    override fun showMessage(text: String) {
        message.text = text
    }

    /** An answer with the member's token ends the login (LoginCompletion); one without only says so. */
    override fun onVerified(result: LoginResult) {
        if (!LoginCompletion.complete(requireActivity(), result)) showMessage(getString(R.string.login_checksum_verified))
    }

    override fun showLoginAgain() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.login_checksum_expired)
            .setPositiveButton(R.string.ok, DialogClickListener(this, 1))
            .show()
    }
}

/** What the checksum step shows while and after a code is checked. */
interface LoginChecksumView {
    fun showLoading()
    fun hideLoading()
    fun showMessage(text: String)
    fun onVerified(result: LoginResult)
    fun showLoginAgain()
}

/** The step's view and the scope that its checks run in. */
class LoginChecksumPresenter(val view: LoginChecksumView, val scope: CoroutineScope)

class ChecksumViewState(val enabled: Boolean)

fun interface TokenSource {
    fun getToken(): String?
}

/** The code field; text is what the member typed. */
class ChecksumCodeInput(context: android.content.Context) : android.widget.FrameLayout(context) {
    val editText = EditText(context).apply { setHint(R.string.login_checksum_hint) }.also { addView(it) }

    val text: String? get() = editText.text?.toString()
}

/** The three options of the checksum step, as the member leaves them. */
class ChecksumOptionsGroup(context: android.content.Context) : LinearLayout(context) {
    private val boxes = listOf(R.string.login_checksum_option_1, R.string.login_checksum_option_2, R.string.login_checksum_option_3)
        .map { label -> CheckBox(context).apply { setText(label) }.also { addView(it) } }

    init {
        orientation = VERTICAL
    }

    val optionsStatus get() = OptionsStatus(boxes[0].isChecked, boxes[1].isChecked, boxes[2].isChecked)
}

class OptionsStatus(val primaryChecked: Boolean, val secondaryChecked: Boolean, val tertiaryChecked: Boolean)
