/*
 * Looks up an entry by id in the deps map of a page, tag, route or component config and narrows it
 * with a safe cast to a component, template or processor. Each getter returns null if the config
 * is null, deps is null, the id is absent, or the entry has another type. It also holds the shared
 * Json settings.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.model.aggregate.DCComponentRaw
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import com.quasatra.app.morpheus.model.aggregate.DCTemplateRaw

import kotlinx.serialization.json.Json

@Suppress("unused")
object DCConfigParserUtils {

    /**
     * ignoreUnknownKeys accepts payloads with fields the models lack. encodeDefaults = false omits
     * properties that equal their defaults. isLenient accepts relaxed JSON syntax.
     */
    val jsonConfig = Json {
        ignoreUnknownKeys = true
        encodeDefaults = false
        isLenient = true
    }

    fun getComponentByPageConfig(id: String, dcReadPageRelatedTypeRaw: DCReadPageRelatedTypeRaw?): DCComponentRaw? {
        // If deps[id] holds a template instead of a component, the safe cast returns null rather
        // than throwing.
        return dcReadPageRelatedTypeRaw?.deps?.get(id) as? DCComponentRaw
    }

    fun getTemplateByPageConfig(id: String, dcReadPageRelatedTypeRaw: DCReadPageRelatedTypeRaw?): DCTemplateRaw? {
        return dcReadPageRelatedTypeRaw?.deps?.get(id) as? DCTemplateRaw
    }

    fun getProcessorByPageConfig(id: String, dcReadPageRelatedTypeRaw: DCReadPageRelatedTypeRaw?): DCProcessorRaw? {
        return dcReadPageRelatedTypeRaw?.deps?.get(id) as? DCProcessorRaw
    }

    /**
     * Overloads with the same name are chosen by parameter type, so a literal null second argument
     * is ambiguous and will not compile.
     */
    fun getComponentByPageConfig(id: String, dcReadTagRelatedTypeRawData: DCReadTagRelatedTypeRawData?): DCComponentRaw? {
        return dcReadTagRelatedTypeRawData?.deps?.get(id) as? DCComponentRaw
    }

    fun getTemplateByTagPageConfig(id: String, dcReadTagRelatedTypeRawData: DCReadTagRelatedTypeRawData?): DCTemplateRaw? {
        return dcReadTagRelatedTypeRawData?.deps?.get(id) as? DCTemplateRaw
    }

    fun getProcessorByTagPageConfig(id: String, dcReadTagRelatedTypeRawData: DCReadTagRelatedTypeRawData?): DCProcessorRaw? {
        return dcReadTagRelatedTypeRawData?.deps?.get(id) as? DCProcessorRaw
    }

    fun getComponentByPageConfig(id: String, dcReadRouteRelatedTypeRaw: DCReadRouteRelatedTypeRaw?): DCComponentRaw? {
        return dcReadRouteRelatedTypeRaw?.deps?.get(id) as? DCComponentRaw
    }

    /**
     * Overloaded again below for component configs. A route config and a component config resolve
     * to different deps maps.
     */
    fun getTemplateByComponentConfig(id: String, dcReadRouteRelatedTypeRaw: DCReadRouteRelatedTypeRaw?): DCTemplateRaw? {
        return dcReadRouteRelatedTypeRaw?.deps?.get(id) as? DCTemplateRaw
    }

    fun getProcessorByComponentConfig(id: String, dcReadRouteRelatedTypeRaw: DCReadRouteRelatedTypeRaw?): DCProcessorRaw? {
        return dcReadRouteRelatedTypeRaw?.deps?.get(id) as? DCProcessorRaw
    }

    fun getProcessorByComponentConfig(id: String, componentRelatedTypeRaw: DCReadComponentRelatedTypeRaw?): DCProcessorRaw? {
        return componentRelatedTypeRaw?.deps?.get(id) as? DCProcessorRaw
    }

    fun getTemplateByComponentConfig(id: String, readComponentRelatedTypeRaw: DCReadComponentRelatedTypeRaw?): DCTemplateRaw? {
        return readComponentRelatedTypeRaw?.deps?.get(id) as? DCTemplateRaw
    }

    /**
     * Serialization is delegated to toJsonString, and a null config yields null.
     */
    fun getComponentRelatedConfigRawJson(readComponentRelatedTypeRaw: DCReadComponentRelatedTypeRaw?): String? {
        return readComponentRelatedTypeRaw?.toJsonString()
    }

}
