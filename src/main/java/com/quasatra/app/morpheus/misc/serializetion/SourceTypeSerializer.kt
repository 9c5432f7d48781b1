/*
 * Reads an i18n source type; an unknown name gives null.
 */
package com.quasatra.app.morpheus.misc.serializetion

import com.quasatra.app.morpheus.model.valueobject.I18nSource

object SourceTypeSerializer : SafeExpendEnumSerializer<I18nSource.SourceType>(I18nSource.SourceType.serializer())
