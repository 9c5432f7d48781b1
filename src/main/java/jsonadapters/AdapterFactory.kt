/*
 * The Moshi adapter factory of the wallet's JSON models: Kotlin data classes through their
 * constructors, with the parameters' defaults for missing fields.
 */
package jsonadapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class AdapterFactory : JsonAdapter.Factory by KotlinJsonAdapterFactory()
