/*
 * One object serves as an image, deferred-provider, task-continuation and activity-result
 * callback, all over the single target it holds. Each method casts target to a different class, so
 * only the method that matches the target's real type can run. Every method passes straight
 * through to a static helper or a stored lambda and keeps no state of its own.
 */
package com.facebook.login.widget

import androidx.activity.result.ActivityResultCallback
import app.ui.PickerHost
import app.ui.PickerResult
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class d_2(
    val target: Any
) : ImageRequest.Callback, Deferred.DeferredHandler<Any>, ActivityResultCallback<Any?>, Continuation<Any?, Any?> {

	override fun onCompleted(response: ImageResponse?) {
		ProfilePictureView.a(target as ProfilePictureView, response)
	}

	override fun handle(provider: Provider<Any>?) {
		AnalyticsDeferredProxy.a(target as AnalyticsDeferredProxy, provider)
	}

	override fun then(task: Task<Any?>): Any? {
		// The captured task is passed along with the task that has just finished, and the helper's
		// value becomes the continuation's result.
		return FirebaseRemoteConfig.h(target as Task<*>, task)
	}

	override fun onActivityResult(result: Any?) {
		val host = target as PickerHost
		val pickerResult = result as PickerResult?
		host.onResult?.invoke(pickerResult!!)
	}
}
