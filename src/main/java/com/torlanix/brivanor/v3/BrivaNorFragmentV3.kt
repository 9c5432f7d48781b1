/*
 * The member zone: the logged-in member's card (its image) and data, points, presents and LINE binding state, with its actions
 * (reload, logout, LINE binding, the member photo and the shortcuts). Its view model loads the data.
 */
package com.torlanix.brivanor.v3

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.brivanor.v3.BrivaNorFragmentCallback
import app.brivanor.v3.BrivaNorViewHost
import app.brivanor.v3.BrivaNorViewModelV3
import app.brivanor.v3.ClickDispatcher
import app.brivanor.v3.DialogClickListener
import app.brivanor.v3.DialogDismissAction
import app.brivanor.v3.DismissLineBindingPopupLambda
import app.brivanor.v3.DismissPopupLambda
import app.brivanor.v3.InviteCodeRouteAction
import app.brivanor.v3.LineBindingDismissAction
import app.brivanor.v3.LineBindingPrivacyDismissAction
import app.brivanor.v3.LineJoiningRewardsAction
import app.brivanor.v3.LogoutClickLambda
import app.brivanor.v3.OpenPointSwapLambda
import app.brivanor.v3.OpenVirtualProductLambda
import app.brivanor.v3.PhotoPickerActionHandler
import app.brivanor.v3.PhotoPickerState
import app.brivanor.v3.PhotoSourceOption
import app.brivanor.v3.RefreshViewModelAction
import com.torlanix.R
import com.torlanix.base.config.MemberConfig
import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import com.torlanix.brivanor.linebind.LineBindingResultPopup
import errorcode.ErrorCodes
import ha.LogoutEvent
import ha.ReloadEvent
import java.io.ByteArrayOutputStream
import wallet.MemberBindCardFragmentConfig
import wallet.WalletNavigator
import wallet.WalletNavigatorImpl
import wallet.WalletResultHandler
import resources.DrawableRes
import util.ImageLoader
import z9.BrivaNorData

/**
 * onCreate registers the photo launchers and picks a wallet navigator. onCreateView builds the
 * whole view tree in code. onViewCreated connects the view model's LiveData to the text, the card
 * image and the dialogs, and starts the first load.
 */
class BrivaNorFragmentV3 : Fragment() {
    val viewModel: BrivaNorViewModelV3 by viewModels()
    /**
     * This is lazy, but onCreate reads .value at once, so the launchers are registered during
     * onCreate, inside the window where registerForActivityResult is allowed.
     */
    val photoPickerState = lazy { PhotoPickerState(this) }
    /**
     * content and cardImage are assigned in onCreateView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var content: TextView
    lateinit var cardImage: ImageView
    /**
     * Stays null until onCreate chooses an implementation.
     */
    var walletNavigator: WalletNavigator? = null
    private lateinit var buttons: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val state = photoPickerState.value
        // The preview contract gives a small Bitmap, or null when the user cancels. A null result
        // uploads nothing.
        state.cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            bitmap?.let { uploadPhoto(it) }
        }
        // The camera opens only after the permission is granted; a denial does nothing.
        state.cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) state.openCamera()
        }
        // The photo is uploaded only when the result is RESULT_OK and carries a uri.
        state.pickImagesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            if (result.resultCode == Activity.RESULT_OK && uri != null) {
                // The whole file is read into memory and sent. If openInputStream returns null,
                // nothing is sent, and use closes the stream either way.
                requireContext().contentResolver.openInputStream(uri)?.use { viewModel.uploadPhoto(it.readBytes()) }
            }
        }
        // The wallet switch (the shop's settings, loaded at start) on: the wallet opens through the activity's wallet
        // host; off: the unavailable dialog.
        val activity = requireActivity()
        walletNavigator = if (MemberConfig(activity).isWalletEnabled) {
            MemberBindCardFragmentConfig(activity).apply { setResultListener(WalletResultHandler(this, activity)) }
        } else {
            WalletNavigatorImpl(activity)
        }
        walletNavigator?.observeLifecycle(this)
    }

    /**
     * The buttons column must exist before any addButton call, because addButton appends to it.
     * The order of the calls below is the order of the buttons on screen, top to bottom.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        content = TextView(context)
        cardImage = ImageView(context).apply { adjustViewBounds = true }
        buttons = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // One host and one photo handler are built per view creation and shared by the button
        // lambdas that follow.
        val host = BrivaNorViewHost(this)
        val photoAction = PhotoPickerActionHandler(this)
        // The reload button is the only one given a ready-made View.OnClickListener rather than a
        // lambda.
        addButton(R.string.member_zone_reload, ClickDispatcher(this, 0))
        addButton(R.string.member_zone_logout) { LogoutClickLambda(this)(LogoutEvent()) }
        addButton(R.string.member_zone_line_binding) { showLineBindingEntry() }
        addButton(R.string.member_zone_photo_camera) { photoAction(PhotoSourceOption.Camera) }
        addButton(R.string.member_zone_photo_album) { photoAction(PhotoSourceOption.Gallery) }
        addButton(R.string.member_zone_photo_delete) { photoAction(PhotoSourceOption.Delete) }
        addButton(R.string.member_zone_invite_code) { InviteCodeRouteAction(host)(context) }
        addButton(R.string.member_zone_point_swap) { OpenPointSwapLambda(host)(context) }
        addButton(R.string.member_zone_virtual_product) { OpenVirtualProductLambda(host)(context) }
        addButton(R.string.member_zone_wallet) { DialogDismissAction(this)() }
        // A ScrollView takes a single direct child, so the card image, the text and the buttons
        // are stacked in one vertical LinearLayout inside it.
        return ScrollView(context).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(cardImage)
                addView(content)
                addView(buttons)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The text comes from the emitted data, but the card image URL is read from
        // viewModel.state. bg_default is passed for both drawable arguments.
        viewModel.brivaNorLiveData.observe(viewLifecycleOwner) {
            content.text = describe(it)
            ImageLoader.getInstance(requireContext()).load(viewModel.state.data.personalInfo.card?.imageUrl, cardImage, DrawableRes.bg_default, DrawableRes.bg_default)
        }
        // A null emission is skipped. Each non-null error rewrites the text and opens a new alert
        // with a retry button.
        viewModel.errorState.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                // An ErrorCodeException shows its errorCode. Any other Throwable shows its
                // toString(), for example "java.io.IOException: timeout".
                content.text = getString(R.string.member_zone_error, (error as? ErrorCodes.ErrorCodeException)?.errorCode ?: error.toString())
                AlertDialog.Builder(requireContext()).setMessage(content.text)
                    .setPositiveButton(R.string.member_zone_retry, DialogClickListener(this, 0)).show()
            }
        }
        viewModel.photoResult.observe(viewLifecycleOwner) { photoPickerState.value.showMessage(it.errorCode) }
        // The emitted value is unused. The joining-reward stream opens the result popup with true,
        // and the coupon stream on the next line opens it with false.
        viewModel.lineJoiningRewardDialog.observe(viewLifecycleOwner) { showLineBindingResult(true) }
        viewModel.lineBindingCouponDialog.observe(viewLifecycleOwner) { showLineBindingResult(false) }
        // The first load runs only when there is no saved state, so a rotation does not trigger
        // one. The view model, which viewModels() keeps across configuration changes, still holds
        // the earlier data.
        if (savedInstanceState == null) RefreshViewModelAction(this)()
    }

    /**
     * The instance form of the reload that the companion's reload also calls.
     */
    fun reload() = viewModel.refresh(true)

    /** The reload button. */
    fun onButtonClick() = BrivaNorFragmentCallback(this)(ReloadEvent())

    /**
     * Wraps the Kotlin lambda in a View.OnClickListener; the clicked View is dropped.
     */
    private fun addButton(text: Int, action: () -> Unit) = addButton(text, View.OnClickListener { action() })

    /**
     * Each new button goes at the end of the buttons column, so call order fixes the on-screen
     * order.
     */
    private fun addButton(text: Int, listener: View.OnClickListener) {
        buttons.addView(Button(requireContext()).apply {
            setText(text)
            setOnClickListener(listener)
        })
    }

    /**
     * Builds one line per fact and joins them with "\n". A null field becomes an empty string, and
     * a null card point or amount becomes 0. For example, a null fullName with card name "Gold"
     * gives the first line " (Gold)".
     */
    private fun describe(data: BrivaNorData): String {
        val datum = data.vipMemberDataRoot?.datum
        // The card line and the stamp and balance points come from viewModel.state, not from the
        // data argument.
        val card = viewModel.state.data.personalInfo
        return listOf(
            "${datum?.vipMemberInfo?.fullName.orEmpty()} (${datum?.vipMember?.memberCardName.orEmpty()})",
            getString(R.string.member_zone_card, card.card?.code.orEmpty(), card.cardPoint ?: 0, card.cardAmount ?: 0),
            getString(R.string.member_zone_points, card.stampPoint?.toString().orEmpty(), viewModel.state.data.totalBalancePoint?.toString().orEmpty()),
            getString(R.string.member_zone_loyalty_points, data.loyaltyPoints?.toString().orEmpty()),
            getString(R.string.member_zone_birthday_present, data.birthdayPresentStatus?.toString().orEmpty()),
            getString(R.string.member_zone_present_with_purchase, data.presentWithPurchase?.toString().orEmpty()),
            getString(R.string.member_zone_trades_summary, data.locationTradesSummary?.toString().orEmpty()),
            getString(R.string.member_zone_reward_point_list, data.hasRewardPointList.toString()),
            getString(R.string.member_zone_line_bound, data.isLineBindingEnabled.toString(), data.isLineBound.toString()),
            datum?.vipMemberInfo?.photoUrl.orEmpty(),
        ).joinToString("\n")
    }

    /**
     * Does nothing when binding is off or the member is already bound. It reads the repository's
     * data directly, not the LiveData.
     */
    private fun showLineBindingEntry() {
        val data = viewModel.repo.brivaNorData
        if (!data.isLineBindingEnabled || data.isLineBound) return
        // The entry's positive action closes the entry and opens the privacy dialog. The privacy
        // dialog's positive action runs its dismiss action and then
        // LineJoiningRewardsAction(true). The privacy dialog has no onNegative, so it shows no
        // cancel button.
        val entry = LineBindingEntryDialogFragment()
        entry.message = getString(R.string.member_zone_line_binding_entry)
        entry.onNegative = LineBindingDismissAction(entry)
        entry.onPositive = {
            entry.dismiss()
            val privacy = LineBindingPrivacyDialog()
            privacy.message = getString(R.string.member_zone_line_binding_privacy)
            privacy.onPositive = {
                LineBindingPrivacyDismissAction(this, privacy)()
                LineJoiningRewardsAction(this)(true)
            }
            privacy.show(childFragmentManager, LineBindingPrivacyDialog::class.java.name)
        }
        // Both dialogs live in this fragment's child manager and hold their message and actions
        // only in memory; LineBindingDialog closes itself when recreated.
        entry.show(childFragmentManager, LineBindingEntryDialogFragment::class.java.name)
    }

    /**
     * With true, the message lists the rewards joined with ", ", so rewards A and B read "A, B",
     * and an empty list leaves that part blank. With false, it shows the coupon text. Each case
     * also gets its own positive action.
     */
    private fun showLineBindingResult(isJoiningReward: Boolean) {
        val popup = LineBindingResultPopup()
        // A null anywhere along this chain gives an empty list.
        val rewards = viewModel.state.brivaNorData.lineJoiningRewardData?.lineReward?.joiningRewards?.rewards.orEmpty()
        popup.message = if (isJoiningReward) getString(R.string.member_zone_line_joining_reward, rewards.joinToString())
        else getString(R.string.member_zone_line_binding_coupon)
        popup.onPositive = if (isJoiningReward) DismissPopupLambda(true, this, popup) else DismissLineBindingPopupLambda(popup)
        popup.show(childFragmentManager, LineBindingResultPopup::class.java.name)
    }

    private fun uploadPhoto(bitmap: Bitmap) {
        // Compresses to JPEG at quality 90 in memory, then takes the same upload path as a photo
        // picked from the album.
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        viewModel.uploadPhoto(bytes)
    }

    companion object {
        /**
         * Lets a caller that holds only the fragment trigger the same refresh as the instance
         * reload().
         */
        fun reload(fragment: BrivaNorFragmentV3) = fragment.reload()
    }
}
