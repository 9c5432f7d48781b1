/*
 * The typeface of the app's texts.
 */
package textstyle

import android.content.Context
import android.graphics.Typeface

object TypefaceUtils {
    @JvmStatic
    fun getTypeface(context: Context): Typeface = Typeface.DEFAULT
}
