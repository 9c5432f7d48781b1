/*
 * A row of the product's tags, one text per tag.
 */
package productpage.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class TagLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Replaces the shown tags with these. */
    fun setTags(tags: List<CharSequence>) {
        removeAllViews()
        tags.forEach { tag ->
            addView(TextView(context).apply {
                text = tag
                setPadding(0, 0, (8 * resources.displayMetrics.density).toInt(), 0)
            })
        }
    }
}
