/*
 * Keeps popup ad state and runs its countdown. calleNixWrapper supplies the type and image size and
 * must be assigned before use. Each tick posts single-live events for text size and digits, and a
 * finish signal follows at the end. The coroutine lives in viewModelScope, so clearing the view
 * model ends it.
 */
package callenix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.callenix.CalleNixWrapper
import d4.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import n5.LiveEventHelper

class CalleNixViewModel : ViewModel() {

    lateinit var calleNixWrapper: CalleNixWrapper

    val stateLiveData by lazy { SingleLiveEvent<ShowCloseButtonEvent>() }
    val dismissLiveData by lazy { SingleLiveEvent<RouteResourceIds>() }
    val countDownTextLiveData by lazy { SingleLiveEvent<FeverSocialWebFragmentConfig>() }
    val timerLiveData by lazy { SingleLiveEvent<RouteDestinationBuilder>() }
    val textSizeLiveData by lazy { SingleLiveEvent<CountDownTextSize>() }
    val contentLiveData by lazy { SingleLiveEvent<ShowCloseButtonEvent>() }

    var countDownJob: Job? = null
    /**
     * Seconds left. If it is not above zero at start, the loop is skipped and the finish event
     * fires immediately.
     */
    var countDown: Int = 0

    /**
     * Height divided by width; multiplying a width by it gives the proportional height.
     */
    fun getAspectRatio(): Double = calleNixWrapper.imageHeight / calleNixWrapper.imageWidth

    fun startCountDownTimer() {
        if (CalleNixType.fromValue(calleNixWrapper.popupType) == CalleNixType.CountDown) {
            // A second call while a job is held does not launch another loop.
            if (countDownJob != null) {
                countDownJob?.start()
            } else {
                countDownJob = viewModelScope.launch {
                    try {
                        while (countDown > 0) {
                            // Counts of 10 and over use the smaller 10/6 sizes, and single digits
                            // use 18/9.
                            if (countDown >= 10) {
                                textSizeLiveData.postValue(CountDownTextSize(10f, 6f))
                            } else {
                                textSizeLiveData.postValue(CountDownTextSize(18f, 9f))
                            }
                            if (countDown > 0) {
                                countDownTextLiveData.postValue(FeverSocialWebFragmentConfig(countDown.toString()))
                            }
                            delay(1000L)
                            countDown -= 1
                        }
                        // Signals the end, then clears the job so that a later call launches a
                        // fresh loop.
                        LiveEventHelper.call(timerLiveData)
                        countDownJob?.cancel()
                        countDownJob = null
                    } catch (e: Throwable) {
                        // Failures stop the countdown silently
                    }
                }
            }
        }
    }
}
