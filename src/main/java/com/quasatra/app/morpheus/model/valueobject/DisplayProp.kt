/*
 * A displayed size: fill, or a fixed value (see DisplayPropSerializer).
 */
package com.quasatra.app.morpheus.model.valueobject

sealed class DisplayProp
