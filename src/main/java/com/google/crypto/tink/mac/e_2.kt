/*
 * A stateless adapter that plugs into three callback slots: building a MAC primitive, supplying
 * streaming AEAD parameters, and starting a flowable. Each method hands its work to one call and
 * keeps nothing between calls.
 */
package com.google.crypto.tink.mac

import com.google.crypto.tink.Key
import com.google.crypto.tink.internal.LegacyProtoKey
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.internal.TinkBugException
import com.google.crypto.tink.mac.internal.LegacyFullMac
import com.google.crypto.tink.streamingaead.PredefinedStreamingAeadParameters
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import java.security.GeneralSecurityException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import flowemit.EmitValue

class e_2 : PrimitiveConstructor.PrimitiveConstructionFunction<Key, Any>, TinkBugException.ThrowingSupplier<Any>, FlowableOnSubscribe<Any> {

	@Throws(GeneralSecurityException::class)
	override fun constructPrimitive(key: Key?): Any? {
		// The key must be a LegacyProtoKey, or null. Any other Key subtype fails the cast before
		// any primitive is created.
		return LegacyFullMac.create(key as LegacyProtoKey?)
	}

	override fun get(): Any? {
		return PredefinedStreamingAeadParameters.h()
	}

	override fun subscribe(emitter: FlowableEmitter<Any>) {
		// Each subscription starts its own coroutine on Dispatchers.IO, so values are emitted off
		// the thread that subscribed. The same emitter is passed in both argument positions.
		CoroutineScope(Dispatchers.IO).launch(block = EmitValue(true, null, emitter, emitter))
	}
}
