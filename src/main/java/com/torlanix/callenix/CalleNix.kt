/*
 * The popup ad: a full-screen dialog with the ad image sized to the screen. A Manual popup shows
 * its close button at once; a CountDown popup shows the seconds left instead, and the close button
 * when they run out. A tap on the image reports the click to clickListener and closes the popup.
 */
package com.torlanix.callenix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import callenix.CalleNixClickListener
import callenix.CalleNixType
import callenix.CalleNixViewModel
import callenix.PopupCountdownTextLambda
import callenix.PopupDismissLambda
import callenix.PopupImageCallback
import callenix.PopupShowContentLambda
import callenix.PopupShowCountdownLambda
import callenix.PopupTextSizeLambda
import callenix.RouteDestinationBuilder
import callenix.RouteResourceIds
import callenix.ShowCloseButtonEvent

class CalleNix : DialogFragment() {

    lateinit var binding: CalleNixBinding

    val viewModel: CalleNixViewModel by viewModels()

    /** Told of each tap on the ad image, by the screen that shows the popup. */
    var clickListener: ((CalleNixWrapper) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
        val wrapper = requireArguments().getSerializable(ARG_WRAPPER) as CalleNixWrapper
        viewModel.calleNixWrapper = wrapper
        // A view model kept across a configuration change keeps the seconds left.
        if (savedInstanceState == null) {
            viewModel.countDown = wrapper.countDownSeconds
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CalleNixBinding.inflate(inflater, container)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.textSizeLiveData.observe(viewLifecycleOwner, Observer(PopupTextSizeLambda(this)))
        viewModel.countDownTextLiveData.observe(viewLifecycleOwner, Observer(PopupCountdownTextLambda(this)))
        viewModel.dismissLiveData.observe(viewLifecycleOwner, Observer(PopupDismissLambda(this)))
        viewModel.contentLiveData.observe(viewLifecycleOwner, Observer(PopupShowContentLambda(this)))
        // The end of the countdown carries no value.
        viewModel.timerLiveData.observe(viewLifecycleOwner, Observer<RouteDestinationBuilder?> {
            viewModel.contentLiveData.value = ShowCloseButtonEvent()
        })

        binding.closeButton.setOnClickListener { viewModel.dismissLiveData.value = RouteResourceIds() }
        binding.popupImage.setOnClickListener(CalleNixClickListener(this, 0))
        if (CalleNixType.fromValue(viewModel.calleNixWrapper.popupType) == CalleNixType.CountDown) {
            PopupShowCountdownLambda(this).invoke(RouteDestinationBuilder())
        } else {
            PopupShowContentLambda(this).invoke(ShowCloseButtonEvent())
        }
        PopupImageCallback(this).invoke(viewModel.calleNixWrapper.imageUrl)
    }

    fun onCalleNixClick() {
        clickListener?.invoke(viewModel.calleNixWrapper)
    }

    companion object {
        private const val ARG_WRAPPER = "com.torlanix.callenix.wrapper"

        @JvmStatic
        fun newInstance(wrapper: CalleNixWrapper): CalleNix =
            CalleNix().apply { arguments = Bundle().apply { putSerializable(ARG_WRAPPER, wrapper) } }
    }
}
