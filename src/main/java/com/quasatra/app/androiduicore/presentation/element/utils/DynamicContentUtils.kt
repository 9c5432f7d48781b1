/*
 * Connects a Compose element to a data-store channel and turns each pushed payload into mapped
 * JSON for that element. SetupDataStoreListener subscribes a listener while the lifecycle is
 * started and hands each non-null pushed string to setSubscribeResult. The caller keeps that
 * string and passes it to getDynamicMappedResult, which recomputes off the main thread whenever
 * its keys change. getMappedRuleResult parses the push, merges it with the element's dynList row
 * and the whole data store, and then processDataMappingResult applies the mapping rules through
 * the mapper.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.infra.component.ComponentState
import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import com.quasatra.app.morpheus.misc.serializetion.json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject

@Composable
internal fun SetupDataStoreListener(
    localComponentUIState: ComponentState,
    elementId: String,
    lifecycleOwner: LifecycleOwner,
    channelName: String,
    localAppGlobal: AppGlobal,
    setSubscribeResult: (String) -> Unit
) {
    // One lambda instance is kept across recompositions, so the listener later passed to
    // unsubscribe is the same object that was subscribed. Null results are dropped here and never
    // reach setSubscribeResult.
    val dataStoreListener: (String?) -> Unit = remember(setSubscribeResult) {
        { result: String? ->
            result?.let {
                setSubscribeResult(it)
            }
        }
    }

    // A change to any key disposes this effect, which removes the old observer, and then registers
    // a new observer built with the new values.
    DisposableEffect(lifecycleOwner, elementId, channelName, dataStoreListener) {

        // An observer added to a lifecycle that has already started is replayed the events up to
        // its current state. Subscription therefore happens immediately on composition when the
        // owner is already started.
        val observer = LifecycleEventObserver { _, event ->

            when (event) {
                Lifecycle.Event.ON_START -> {
                    DCLogger.log(LogLevel.Debug) {
                        "SetupDataStoreListener for component ${localComponentUIState.id} elementId $elementId start"
                    }
                    //获取Morpheus原始数据
                    if (!channelName.isBlank()) {
                        // Only a non-blank channel is subscribed, so a blank channel name leaves
                        // the element without pushed data.
                        DCLogger.log(LogLevel.Info) {
                            "SetupDataStoreListener for $channelName component ${localComponentUIState.id} elementId $elementId"
                        }
                        localAppGlobal.dataStore.subscribe(
                            channelName,
                            dataStoreListener,
                            "dataStoreListener componentId = " + localComponentUIState.id +
                                    ", elementId: " + elementId
                        )
                    }

                }

                Lifecycle.Event.ON_STOP -> {

                    DCLogger.log(LogLevel.Debug) {
                        "SetupDataStoreListener for component ${localComponentUIState.id} elementId $elementId stop"
                    }
                    // Runs on every stop, including when the channel was blank and nothing was
                    // subscribed.
                    localAppGlobal.dataStore.unsubscribe(
                        channelName,
                        dataStoreListener
                    )


                }

                else -> Unit
            }


        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {

            // Removing the observer stops future start and stop callbacks.
            lifecycleOwner.lifecycle.removeObserver(observer)
            localAppGlobal.dataStore.unsubscribe(
                channelName,
                dataStoreListener
            )

        }

    }

}

@Composable
internal fun getDynamicMappedResult(
    subscribeResult: String,
    elementId: String,
    mapper: JsonPathMapper,
    elementDataMapping: List<String>?,
    elementIndex: Int?,
    dynList: List<Any?>?
): JsonElement? {

    // The store's data is captured during composition and handed to the coroutine. It is not a
    // produceState key, so a change to it alone does not trigger a recomputation; mapper and
    // elementIndex are not keys either.
    val dataStore = LocalAppGlobal.current.dataStore.data
    // 合并Morpheus与本地变量
    val mappedResult = produceState<JsonElement?>(
        initialValue = null,
        subscribeResult, elementId, elementDataMapping, dynList
    ) {

        //转换dynList成List<JsonElement>用于mapper
        val jsonElements =
            dynList?.map { json.encodeToJsonElement(AnySerializer, it) }

        // 在协程中执行转换
        value = getMappedRuleResult(
            subscribeResult = subscribeResult,
            elementId = elementId,
            mapper = mapper,
            elementDataMapping = elementDataMapping,
            elementIndex = elementIndex,
            dynList = jsonElements,
            dataStore = dataStore,
        )

    }.value
    // This is null until the first computation completes, and JsonNull if that computation failed.
    return mappedResult
}


/**
 * 将传入的推送数据转换为JsonElement
 */
private suspend fun getMappedRuleResult(
    subscribeResult: String,
    elementId: String,
    mapper: JsonPathMapper,
    elementDataMapping: List<String>?,
    elementIndex: Int?,
    dynList: List<JsonElement>?,
    dataStore: JsonElement,
): JsonElement? {
    // Parsing and mapping run on the Default dispatcher, which keeps them off the main thread.
    return withContext(Dispatchers.Default) {
        try {
            // 开始转换
            /** 原始推送数据 */
            val pushBody = if (subscribeResult.isNotEmpty()) {
                // A payload that is not valid JSON becomes an empty object instead of failing the
                // whole mapping.
                try {
                    json.decodeFromString<JsonElement>(subscribeResult)
                } catch (e: SerializationException) {
                    JsonObject(emptyMap())
                }
            } else {
                JsonObject(emptyMap())
            }
            // Without mapping rules, the parsed push is returned as is, with no merging.
            if (!elementDataMapping.isNullOrEmpty()) {
                /** 兼容基础类型 */
                val borderBehaviorBody = if (pushBody is JsonObject) {
                    pushBody
                } else {
                    // A non-object push such as the number 42 becomes {"$basicTypeData":42}, so it
                    // can be merged as a map.
                    JsonObject(mapOf("\$basicTypeData" to pushBody))
                }
                // Mapping rules reach the whole data store through the "$ds" key.
                val localGlobalMap = JsonObject(mapOf("\$ds" to dataStore))

                // A null index means the element has no row of its own, so it contributes nothing
                // to the merge.
                val elementData = when (elementIndex) {
                    null -> {
                        JsonObject(emptyMap())
                    }

                    else -> {
                        dynList?.let {
                            // An index outside dynList throws here. The outer catch logs it and
                            // returns JsonNull.
                            when (val dat = it[elementIndex]) {
                                is JsonObject -> {
                                    dat
                                }

                                else -> {
                                    JsonObject(emptyMap())
                                }

                            }
                        } ?: JsonObject(emptyMap())
                    }
                }
                // 后者覆盖前者：元素数据 < 推送数据 < $ds
                val finalMap = elementData + borderBehaviorBody + localGlobalMap
                // Example: an element row of {"a":1,"b":2} merged with a push of {"b":3} gives
                // {"a":1,"b":3,"$ds":…}.
                val finalResult = JsonObject(finalMap)
                // The labelled return exits the withContext block with the mapped value.
                return@withContext processDataMappingResult(
                    elementId,
                    mapper,
                    elementDataMapping,
                    finalResult
                )
            } else {
                pushBody
            }
        } catch (e: Throwable) {
            // Every failure, including one inside the mapper, is logged and turned into JsonNull,
            // which is distinct from the initial null.
            DCLogger.log(LogLevel.Error) {
                "[UICORE] DCContent DynamicData(elementId = ${elementId}) getMappedRuleResult error: $e"
            }
            JsonNull
        }
    }
}


@Composable
internal fun isDynamicContent(elementConfig: ElementConfig): Boolean {

    // The result is remembered per elementConfig. An element counts as dynamic when it has a
    // non-blank data source or at least one mapping rule.
    val isDynamic by remember(elementConfig) {
        derivedStateOf {
            // 数据源非空或存在映射规则时视为动态内容
            !elementConfig.elementDataSource.isNullOrBlank() ||
                    !elementConfig.elementDataMapping.isNullOrEmpty()
        }
    }

    return isDynamic

}

/**
 * Null rules are treated as an empty list. Both the merged input and the rules are logged before
 * querying, so a wrong mapping can be traced from the logs.
 */
private fun processDataMappingResult(
    elementId: String,
    mapper: JsonPathMapper,
    elementDataMapping: List<String>?,
    data: JsonElement
): JsonElement {
    DCLogger.log(LogLevel.Verbose) {
        "[UICORE] DCContent DynamicData(elementId = ${elementId}) processDynResult and data = ${data}"
    }
    // 记录映射规则
    DCLogger.log(LogLevel.Verbose) {
        "[UICORE] DCContent DynamicData(elementId = ${elementId}) processDynResult and rule = $elementDataMapping"
    }

    // 重点 对动态数据进行映射处理，应用 Morpheus 映射规则
    val mappedRuleResult = mapper.queriesToJsonElement(
        data,
        elementDataMapping ?: emptyList()
    )
    // Logs the mapper's output so it can be compared with the input and rules logged above.
    DCLogger.log(LogLevel.Verbose) {
        "[UICORE] DCContent DynamicData(elementId = ${elementId}) mappedRuleResult = $mappedRuleResult"
    }
    return mappedRuleResult
}
