/*
 * Holds the serializable description of one text element on a page: its typography, color, size,
 * content, skeleton and hover state, data-binding and link fields, click events and tracking
 * payload. It extends ElementModel and implements HrefModel, overriding their shared members such
 * as elementType, dataSource, dataMapping, hrefValue, hrefTarget, visible and onAppear. The
 * overridden elementType defaults to "Text" and visible defaults to true.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default, so JSON that omits any key still decodes. dataMapping is read and
 * written through StringUnionSerializer rather than the default list serializer. The escaped
 * dollar sign makes actionPayload's JSON key the literal "$ap".
 */
@Serializable
data class TextElementModel(
    override val elementType: String = "Text",
    override val properties: String? = null,

    /** heading type */
    val headingType: HeadingType? = null,

    /** 行高 */
    val lineHeight: Int? = null,

    /** 字号 */
    val fontSize: Int? = null,

    /** 字重 */
    val fontWeight: Int? = null,

    /** fontFamily */
    val fontFamily: String? = null,

    /** fontStyle */
    val fontStyle: String? = null,

    /** color */
    val color: Color? = null,

    /** 对齐 */
    val align: String? = null,

    /** 字间距 */
    val letterSpacing: Int? = null,

    /** 行数 */
    val lineNumbers: Int? = null,

    /** 最大行数 */
    val maxLineNumbers: Int? = null,

    /** 是否自适应高为auto的时候 */
    val autoHeight: Boolean? = null,

    /** 下划线、删除线 */
    val decoration: TextElementModelDecoration? = null,

    val shadow: Shadow? = null,

    /** 宽度 */
    val width: Double? = null,

    /** 高度 */
    val height: Double? = null,

    /** 文本内容 */
    val value: String? = null,

    /** 悬浮状态 */
    val state: ElementModelState? = null,

    /** 骨架屏蒙层状态 */
    val showSkeleton: SkeletonShowType? = null,

    /** 数据源variableCId */
    override val dataSource: String? = null,

    /** 属性映射的kv */
    @Serializable(with = StringUnionSerializer::class)
    override val dataMapping: List<String>? = null,

    /** 跳转地址 */
    override val hrefValue: String? = null,

    /** 跳转方式 */
    override val hrefTarget: HRefTarget? = null,

    /** 控制元素是否可见的变量 */
    override val visible: Boolean = true,

    /** 控制元素从不可见变为可见触发的action */
    override val onAppear: OnAppear? = null,

    /** 点击事件 */
    val clickEvents: List<String>? = null,

    /** 元素埋点 */
    @SerialName("\$ap")
    val actionPayload: JsonObject? = null,
) : ElementModel(), HrefModel
