/*
 * Gives the LayoutInflater that LayoutInflater.from returns for a context.
 */
package ui

import android.content.Context
import android.view.LayoutInflater

object ViewUtils {
    fun getLayoutInflater(context: Context): LayoutInflater = LayoutInflater.from(context)
}
