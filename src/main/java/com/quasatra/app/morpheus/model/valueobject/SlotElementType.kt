/*
 * Lists the supported slot element kinds and parses them from text.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
enum class SlotElementType {
    Dropdown,Carousel,ScrollBox,Accordion;
    companion object{
        fun from(value:String):SlotElementType{
            // Names match ignoring case, so "dropdown" gives Dropdown; unknown text throws rather
            // than returning null.
            return entries.firstOrNull{ it.name.equals(value,true) } ?:throw Exception("unsupported slotElementType：$value")
        }
    }
}
