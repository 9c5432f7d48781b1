package app.util

import android.content.Context

/** Holds the application context for the wallet's view models, which outlive their screens. */
class ContextHelper(context: Context) {
    val context: Context = context.applicationContext
}
